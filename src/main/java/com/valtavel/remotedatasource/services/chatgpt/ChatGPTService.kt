/*
 * Retrofit definition of the completions call. It posts the request as a JSON body and returns the
 * outcome as a NetworkResponse with a typed error body. It is not a suspend function, so it blocks
 * the calling thread.
 */
package com.valtavel.remotedatasource.services.chatgpt

import com.valtavel.remotedatasource.model.ErrorResponse
import com.valtavel.remotedatasource.model.NetworkResponse
import com.valtavel.remotedatasource.services.chatgpt.request.AskQuestionRequest
import com.valtavel.remotedatasource.services.chatgpt.response.AskQuestionResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ChatGPTService {
    @POST("v1/completions")
    fun askQuestion(@Body request: AskQuestionRequest): NetworkResponse<AskQuestionResponse, ErrorResponse>
}
