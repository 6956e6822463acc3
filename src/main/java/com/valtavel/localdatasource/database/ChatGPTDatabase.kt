/*
 * Room database that holds only the messages table, at schema version 1 with no exported schema,
 * and hands out the message DAO.
 */
package com.valtavel.localdatasource.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.valtavel.localdatasource.chatgpt.dao.MessageDAO
import com.valtavel.localdatasource.chatgpt.entity.MessageEntity

@Database(entities = [MessageEntity::class], version = 1, exportSchema = false)
abstract class ChatGPTDatabase : RoomDatabase() {
    abstract fun messageDAO(): MessageDAO
}
