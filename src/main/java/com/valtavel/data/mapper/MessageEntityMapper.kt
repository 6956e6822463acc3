/*
 * Converts a stored message row into a domain message, carrying its id and text over unchanged.
 */
package com.valtavel.data.mapper

import com.valtavel.domain.chatgpt.model.DomainMessage
import com.valtavel.domain.chatgpt.model.MessageSender
import com.valtavel.domain.mapper.Mapper
import com.valtavel.localdatasource.chatgpt.entity.MessageEntity
import javax.inject.Inject

class MessageEntityMapper @Inject constructor() :
    Mapper<MessageEntity, DomainMessage> {
    /**
     * The sender must hold the exact name of a MessageSender constant, such as OPPOSITE. Any other
     * string makes valueOf throw IllegalArgumentException.
     */
    override fun map(response: MessageEntity) = DomainMessage(
        messageId = response.messageId,
        message = response.message,
        messageSender = MessageSender.valueOf(response.sender)
    )
}
