/*
 * Copies one DomainMessage into a UIMessage with the same id, text and sender, the per-item step
 * the list mapper repeats inline.
 */
package com.valtavel.domain.chatgpt.mapper

import com.valtavel.domain.chatgpt.model.DomainMessage
import com.valtavel.domain.chatgpt.model.UIMessage
import com.valtavel.domain.mapper.Mapper
import javax.inject.Inject

class DomainMessageToUIMessageMapper @Inject constructor() : Mapper<DomainMessage, UIMessage> {

    override fun map(response: DomainMessage): UIMessage {
        return UIMessage(response.messageId, response.message, response.messageSender)
    }
}
