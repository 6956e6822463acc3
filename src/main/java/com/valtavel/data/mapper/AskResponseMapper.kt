/*
 * Turns a remote completion response into a domain message that is marked as coming from the
 * opposite sender.
 */
package com.valtavel.data.mapper

import com.valtavel.domain.chatgpt.model.DomainMessage
import com.valtavel.domain.chatgpt.model.MessageSender
import com.valtavel.domain.mapper.Mapper
import com.valtavel.remotedatasource.services.chatgpt.response.AskQuestionResponse
import javax.inject.Inject

class AskResponseMapper @Inject constructor() :
    Mapper<AskQuestionResponse, DomainMessage> {
    /**
     * Only the first choice's text is read, and an empty choices list makes index 0 throw. The
     * message id is always set to 0.
     */
    override fun map(response: AskQuestionResponse) = DomainMessage(
        messageId = 0,
        message = response.choices[0].text,
        messageSender = MessageSender.OPPOSITE

    )
}
