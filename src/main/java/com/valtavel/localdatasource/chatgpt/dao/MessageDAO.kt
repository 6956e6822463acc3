/*
 * Room access to the messages table: an insert that returns the new row id, and a live query over
 * every row.
 */
package com.valtavel.localdatasource.chatgpt.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.valtavel.localdatasource.chatgpt.entity.MessageEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

@Dao
interface MessageDAO {
    @Insert
    fun insert(message: MessageEntity): Long

    /**
     * The query has no ORDER BY, so rows come back in the order SQLite returns them.
     */
    @Query("SELECT*FROM messages")
    fun getAllMessages(): Flow<List<MessageEntity>>

    /** The stored messages, emitted again only when they change. */
    suspend fun getRealTimeMessages(): Flow<List<MessageEntity>> = getAllMessages().distinctUntilChanged()
}
