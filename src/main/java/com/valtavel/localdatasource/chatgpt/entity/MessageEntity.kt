/*
 * One stored chat message. A messageId of 0 lets Room assign the key on insert, and time is stored
 * in the sendTime column.
 */
package com.valtavel.localdatasource.chatgpt.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "messages")
data class MessageEntity(
    @PrimaryKey(autoGenerate = true) val messageId: Int = 0,
    val sender: String,
    val message: String,
    @ColumnInfo(name = "sendTime") val time: Long
)
