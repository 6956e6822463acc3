package com.valtavel.data.services.chatgpt

import com.valtavel.data.mapper.AskResponseMapper
import com.valtavel.data.mapper.MessageEntityMapper
import com.valtavel.data.utility.toDomainState
import com.valtavel.domain.chatgpt.DomainState
import com.valtavel.domain.chatgpt.model.DomainMessage
import com.valtavel.domain.chatgpt.model.MessageSender
import com.valtavel.domain.chatgpt.repository.ChatGPTRepository
import com.valtavel.localdatasource.chatgpt.dao.MessageDAO
import com.valtavel.localdatasource.chatgpt.entity.MessageEntity
import com.valtavel.remotedatasource.model.NetworkResponse
import com.valtavel.remotedatasource.services.chatgpt.ChatGPTService
import com.valtavel.remotedatasource.services.chatgpt.request.AskQuestionRequest
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

class ChatGTPRepositoryImpl @Inject constructor(
    retrofit: Retrofit,
    private val askResponseMapper: AskResponseMapper,
    private val messageEntityMapper: MessageEntityMapper,
    private val messageDAO: MessageDAO
) : ChatGPTRepository {

    /**
     * Built once per repository from the injected Retrofit, so the base URL, auth header and call
     * adapter are whatever that Retrofit carries.
     */
    private val service = retrofit.create(ChatGPTService::class.java)

    override suspend fun askQuestion(question: String): DomainState<DomainMessage> =
        withContext(Dispatchers.IO) {
            val response = service.askQuestion(AskQuestionRequest(prompt = question))
            if (response is NetworkResponse.Success) {
                // One timestamp for both rows, so question and answer get equal send times.
                val time = System.currentTimeMillis()
                messageDAO.insert(MessageEntity(sender = MessageSender.ME.name, message = question, time = time))
                messageDAO.insert(
                    MessageEntity(
                        sender = MessageSender.OPPOSITE.name,
                        message = askResponseMapper.map(response.body).message,
                        time = time
                    )
                )
            }
            // Failures reach this line without any row stored, which the layer test checks.
            response.toDomainState(askResponseMapper)
        }

    override suspend fun getMessages(): Flow<List<DomainMessage>> =
        messageDAO.getRealTimeMessages().map { messages -> messages.map(messageEntityMapper::map) }
}
