/*
 * Binds ChatGPTRepository in Hilt's singleton component by constructing ChatGTPRepositoryImpl from
 * the graph's Retrofit, both mappers and the message DAO.
 */
package com.valtavel.data.di

import com.valtavel.data.mapper.AskResponseMapper
import com.valtavel.data.mapper.MessageEntityMapper
import com.valtavel.data.services.chatgpt.ChatGTPRepositoryImpl
import com.valtavel.domain.chatgpt.repository.ChatGPTRepository
import com.valtavel.localdatasource.chatgpt.dao.MessageDAO
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object ChatGPTModule {
    /**
     * This provider has no scope annotation, so Hilt calls it again for each injection and every
     * consumer gets its own repository instance rather than a shared one.
     */
    @Provides
    fun provideChatGPTRepository(
        retrofit: Retrofit,
        askResponseMapper: AskResponseMapper,
        messageEntityMapper: MessageEntityMapper,
        messageDAO: MessageDAO
    ): ChatGPTRepository = ChatGTPRepositoryImpl(
        retrofit,
        askResponseMapper,
        messageEntityMapper,
        messageDAO
    )
}
