/*
 * Builds ChatGTPRepositoryImpl objects from four providers: a Retrofit instance, the ask-response
 * mapper, the message-entity mapper and the MessageDAO. get() resolves every provider on each call
 * and passes the results to newInstance. newInstance calls the constructor directly, so each get()
 * yields a new repository object.
 */
package com.valtavel.data.services.chatgpt;

import com.valtavel.data.mapper.AskResponseMapper;
import com.valtavel.data.mapper.MessageEntityMapper;
import com.valtavel.localdatasource.chatgpt.dao.MessageDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ChatGTPRepositoryImpl_Factory implements Factory<ChatGTPRepositoryImpl> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AskResponseMapper> askResponseMapperProvider;

  private final Provider<MessageEntityMapper> messageEntityMapperProvider;

  private final Provider<MessageDAO> messageDAOProvider;

  /**
   * Stores the providers without calling them, so dependencies are resolved only when get() runs.
   */
  public ChatGTPRepositoryImpl_Factory(Provider<Retrofit> retrofitProvider,
      Provider<AskResponseMapper> askResponseMapperProvider,
      Provider<MessageEntityMapper> messageEntityMapperProvider,
      Provider<MessageDAO> messageDAOProvider) {
    this.retrofitProvider = retrofitProvider;
    this.askResponseMapperProvider = askResponseMapperProvider;
    this.messageEntityMapperProvider = messageEntityMapperProvider;
    this.messageDAOProvider = messageDAOProvider;
  }

  @Override
  public ChatGTPRepositoryImpl get() {
    // A constructor cannot return null, so no null check is applied here, unlike the module's
    // provider method.
    return newInstance(retrofitProvider.get(), askResponseMapperProvider.get(), messageEntityMapperProvider.get(), messageDAOProvider.get());
  }

  /**
   * Static entry point that wraps the given providers without resolving them.
   */
  public static ChatGTPRepositoryImpl_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<AskResponseMapper> askResponseMapperProvider,
      Provider<MessageEntityMapper> messageEntityMapperProvider,
      Provider<MessageDAO> messageDAOProvider) {
    return new ChatGTPRepositoryImpl_Factory(retrofitProvider, askResponseMapperProvider, messageEntityMapperProvider, messageDAOProvider);
  }

  public static ChatGTPRepositoryImpl newInstance(Retrofit retrofit,
      AskResponseMapper askResponseMapper, MessageEntityMapper messageEntityMapper,
      MessageDAO messageDAO) {
    return new ChatGTPRepositoryImpl(retrofit, askResponseMapper, messageEntityMapper, messageDAO);
  }
}
