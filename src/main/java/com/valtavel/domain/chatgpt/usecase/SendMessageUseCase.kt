/*
 * Asks the repository a question and translates its domain state into a UI state. A success
 * carries the answer converted to a UI message, and an error keeps only its message text. Nothing
 * here stores or retries; that is left to the repository.
 */
package com.valtavel.domain.chatgpt.usecase

import com.valtavel.domain.chatgpt.DomainState
import com.valtavel.domain.chatgpt.UIState
import com.valtavel.domain.chatgpt.mapper.DomainMessageToUIMessageMapper
import com.valtavel.domain.chatgpt.model.UIMessage
import com.valtavel.domain.chatgpt.repository.ChatGPTRepository
import javax.inject.Inject

class SendMessageUseCase @Inject constructor(
    private val chatGPTRepository: ChatGPTRepository,
    private val domainMessageToUIMessageMapper: DomainMessageToUIMessageMapper
) {
    suspend operator fun invoke(question: String): UIState<UIMessage> =
        when (val state = chatGPTRepository.askQuestion(question)) {
            is DomainState.Success -> UIState.Success(domainMessageToUIMessageMapper.map(state.body))
            is DomainState.ErrorState -> UIState.ErrorState(state.message)
        }
}
