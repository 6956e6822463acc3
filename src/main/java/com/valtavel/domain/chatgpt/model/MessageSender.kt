/*
 * Two values marking a message as from ME or the OPPOSITE side.
 */
package com.valtavel.domain.chatgpt.model

enum class MessageSender {
    ME,
    OPPOSITE
}
