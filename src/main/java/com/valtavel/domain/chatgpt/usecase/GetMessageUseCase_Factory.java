/*
 * Assembles a GetMessageUseCase from a ChatGPTRepository and a
 * DomainMessageListToUIMessageListMapper. The constructor and create() only store the two
 * providers. get() resolves both and passes them to newInstance, which calls the GetMessageUseCase
 * constructor, so every get() returns a new use case object.
 */
package com.valtavel.domain.chatgpt.usecase;

import com.valtavel.domain.chatgpt.mapper.DomainMessageListToUIMessageListMapper;
import com.valtavel.domain.chatgpt.repository.ChatGPTRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMessageUseCase_Factory implements Factory<GetMessageUseCase> {
  private final Provider<ChatGPTRepository> chatGPTRepositoryProvider;

  private final Provider<DomainMessageListToUIMessageListMapper> domainMessageListToUIMessageListMapperProvider;

  public GetMessageUseCase_Factory(Provider<ChatGPTRepository> chatGPTRepositoryProvider,
      Provider<DomainMessageListToUIMessageListMapper> domainMessageListToUIMessageListMapperProvider) {
    this.chatGPTRepositoryProvider = chatGPTRepositoryProvider;
    this.domainMessageListToUIMessageListMapperProvider = domainMessageListToUIMessageListMapperProvider;
  }

  @Override
  public GetMessageUseCase get() {
    // The repository provider is asked before the mapper provider. This factory caches nothing, so
    // whether either value is shared depends only on the providers it was given.
    return newInstance(chatGPTRepositoryProvider.get(), domainMessageListToUIMessageListMapperProvider.get());
  }

  public static GetMessageUseCase_Factory create(
      Provider<ChatGPTRepository> chatGPTRepositoryProvider,
      Provider<DomainMessageListToUIMessageListMapper> domainMessageListToUIMessageListMapperProvider) {
    return new GetMessageUseCase_Factory(chatGPTRepositoryProvider, domainMessageListToUIMessageListMapperProvider);
  }

  /**
   * Builds the use case directly from ready objects, without going through providers.
   */
  public static GetMessageUseCase newInstance(ChatGPTRepository chatGPTRepository,
      DomainMessageListToUIMessageListMapper domainMessageListToUIMessageListMapper) {
    return new GetMessageUseCase(chatGPTRepository, domainMessageListToUIMessageListMapper);
  }
}
