/*
 * Same fields as DomainMessage; the mappers copy between them one-to-one.
 */
package com.valtavel.domain.chatgpt.model

data class UIMessage(
    val messageId: Int,
    val message: String,
    val messageSender: MessageSender
)
