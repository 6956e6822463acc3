/*
 * Builds SendMessageUseCase objects from a ChatGPTRepository and a DomainMessageToUIMessageMapper,
 * both taken from providers. The providers are stored at construction and resolved only inside
 * get(), which hands the results to newInstance. No instance is cached, so each get() constructs a
 * new use case.
 */
package com.valtavel.domain.chatgpt.usecase;

import com.valtavel.domain.chatgpt.mapper.DomainMessageToUIMessageMapper;
import com.valtavel.domain.chatgpt.repository.ChatGPTRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendMessageUseCase_Factory implements Factory<SendMessageUseCase> {
  private final Provider<ChatGPTRepository> chatGPTRepositoryProvider;

  private final Provider<DomainMessageToUIMessageMapper> domainMessageToUIMessageMapperProvider;

  public SendMessageUseCase_Factory(Provider<ChatGPTRepository> chatGPTRepositoryProvider,
      Provider<DomainMessageToUIMessageMapper> domainMessageToUIMessageMapperProvider) {
    this.chatGPTRepositoryProvider = chatGPTRepositoryProvider;
    this.domainMessageToUIMessageMapperProvider = domainMessageToUIMessageMapperProvider;
  }

  @Override
  public SendMessageUseCase get() {
    // Both providers are called on every get(), repository first, then mapper.
    return newInstance(chatGPTRepositoryProvider.get(), domainMessageToUIMessageMapperProvider.get());
  }

  public static SendMessageUseCase_Factory create(
      Provider<ChatGPTRepository> chatGPTRepositoryProvider,
      Provider<DomainMessageToUIMessageMapper> domainMessageToUIMessageMapperProvider) {
    return new SendMessageUseCase_Factory(chatGPTRepositoryProvider, domainMessageToUIMessageMapperProvider);
  }

  /**
   * Static path that skips providers and builds the use case directly from the given objects.
   */
  public static SendMessageUseCase newInstance(ChatGPTRepository chatGPTRepository,
      DomainMessageToUIMessageMapper domainMessageToUIMessageMapper) {
    return new SendMessageUseCase(chatGPTRepository, domainMessageToUIMessageMapper);
  }
}
