/*
 * Completions request body. Only the prompt is required, and maxTokens is sent as max_tokens.
 */
package com.valtavel.remotedatasource.services.chatgpt.request

import com.google.gson.annotations.SerializedName

data class AskQuestionRequest(
    val model: String = "gpt-3.5-turbo-instruct",
    val prompt: String,
    @SerializedName("max_tokens") val maxTokens: Int = 1000
)
