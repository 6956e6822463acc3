/*
 * Hilt bindings for local storage: one app-wide database file, and a DAO taken from it on each
 * request.
 */
package com.valtavel.localdatasource.di

import android.content.Context
import androidx.room.Room
import com.valtavel.localdatasource.chatgpt.dao.MessageDAO
import com.valtavel.localdatasource.database.ChatGPTDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    /**
     * Singleton, so every DAO comes from the same database instance and file.
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): ChatGPTDatabase =
        Room.databaseBuilder(context, ChatGPTDatabase::class.java, "chatgpt.db").build()

    /**
     * Unscoped, but each call only asks the single database for its DAO; the layer test calls it
     * directly with an in-memory database.
     */
    @Provides
    fun provideMessageDAO(database: ChatGPTDatabase): MessageDAO = database.messageDAO()
}
