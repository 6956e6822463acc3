/*
 * Domain contract for the chat: one call asks a question and returns its answer as a state, and
 * the other returns the live stored history.
 */
package com.valtavel.domain.chatgpt.repository

import com.valtavel.domain.chatgpt.DomainState
import com.valtavel.domain.chatgpt.model.DomainMessage
import kotlinx.coroutines.flow.Flow

interface ChatGPTRepository {
    /** Asks the question and, when it is answered, stores both question and answer. */
    suspend fun askQuestion(question: String): DomainState<DomainMessage>

    /** The stored messages, emitted again whenever one is stored. */
    suspend fun getMessages(): Flow<List<DomainMessage>>
}
