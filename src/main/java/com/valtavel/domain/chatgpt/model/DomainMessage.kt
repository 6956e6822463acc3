/*
 * Domain-layer chat message: numeric id, text, and which side sent it.
 */
package com.valtavel.domain.chatgpt.model

data class DomainMessage(
    val messageId: Int,
    val message: String,
    val messageSender: MessageSender
)
