/*
 * Supplies a ChatGPTRepository by taking a Retrofit instance, both mappers and a MessageDAO from
 * their providers and passing them to the provider method on ChatGPTModule.INSTANCE. get() is the
 * instance path and provideChatGPTRepository is the static path, and both end in the same module
 * call. The factory keeps no repository of its own, so every get() resolves all four providers
 * again and asks the module for a new result.
 */
package com.valtavel.data.di;

import com.valtavel.data.mapper.AskResponseMapper;
import com.valtavel.data.mapper.MessageEntityMapper;
import com.valtavel.domain.chatgpt.repository.ChatGPTRepository;
import com.valtavel.localdatasource.chatgpt.dao.MessageDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ChatGPTModule_ProvideChatGPTRepositoryFactory implements Factory<ChatGPTRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AskResponseMapper> askResponseMapperProvider;

  private final Provider<MessageEntityMapper> messageEntityMapperProvider;

  private final Provider<MessageDAO> messageDAOProvider;

  public ChatGPTModule_ProvideChatGPTRepositoryFactory(Provider<Retrofit> retrofitProvider,
      Provider<AskResponseMapper> askResponseMapperProvider,
      Provider<MessageEntityMapper> messageEntityMapperProvider,
      Provider<MessageDAO> messageDAOProvider) {
    this.retrofitProvider = retrofitProvider;
    this.askResponseMapperProvider = askResponseMapperProvider;
    this.messageEntityMapperProvider = messageEntityMapperProvider;
    this.messageDAOProvider = messageDAOProvider;
  }

  @Override
  public ChatGPTRepository get() {
    // Arguments are evaluated left to right, so if one provider throws, the providers after it are
    // not asked.
    return provideChatGPTRepository(retrofitProvider.get(), askResponseMapperProvider.get(), messageEntityMapperProvider.get(), messageDAOProvider.get());
  }

  public static ChatGPTModule_ProvideChatGPTRepositoryFactory create(
      Provider<Retrofit> retrofitProvider, Provider<AskResponseMapper> askResponseMapperProvider,
      Provider<MessageEntityMapper> messageEntityMapperProvider,
      Provider<MessageDAO> messageDAOProvider) {
    return new ChatGPTModule_ProvideChatGPTRepositoryFactory(retrofitProvider, askResponseMapperProvider, messageEntityMapperProvider, messageDAOProvider);
  }

  public static ChatGPTRepository provideChatGPTRepository(Retrofit retrofit,
      AskResponseMapper askResponseMapper, MessageEntityMapper messageEntityMapper,
      MessageDAO messageDAO) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null repository.
    return Preconditions.checkNotNullFromProvides(ChatGPTModule.INSTANCE.provideChatGPTRepository(retrofit, askResponseMapper, messageEntityMapper, messageDAO));
  }
}
