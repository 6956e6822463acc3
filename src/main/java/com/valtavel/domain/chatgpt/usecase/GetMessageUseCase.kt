/*
 * Gives the UI the stored history as a stream. Each list the repository emits is converted as a
 * whole by the list mapper, so this flow emits exactly when the repository's flow does.
 */
package com.valtavel.domain.chatgpt.usecase

import com.valtavel.domain.chatgpt.mapper.DomainMessageListToUIMessageListMapper
import com.valtavel.domain.chatgpt.model.UIMessage
import com.valtavel.domain.chatgpt.repository.ChatGPTRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetMessageUseCase @Inject constructor(
    private val chatGPTRepository: ChatGPTRepository,
    private val domainMessageListToUIMessageListMapper: DomainMessageListToUIMessageListMapper
) {
    suspend operator fun invoke(): Flow<List<UIMessage>> =
        chatGPTRepository.getMessages().map(domainMessageListToUIMessageListMapper::map)
}
