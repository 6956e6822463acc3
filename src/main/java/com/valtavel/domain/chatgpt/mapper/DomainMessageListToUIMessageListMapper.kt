/*
 * Converts a list of domain messages into UI messages, copying id, text and sender field by field
 * while keeping order and size.
 */
package com.valtavel.domain.chatgpt.mapper

import com.valtavel.domain.chatgpt.model.DomainMessage
import com.valtavel.domain.chatgpt.model.UIMessage
import com.valtavel.domain.mapper.Mapper
import javax.inject.Inject

class DomainMessageListToUIMessageListMapper @Inject constructor() :
    Mapper<List<DomainMessage>, List<UIMessage>> {

    override fun map(response: List<DomainMessage>): List<UIMessage> {
        // An empty input list gives an empty result.
        return response.map {
            UIMessage(it.messageId, it.message, it.messageSender)
        }
    }
}
