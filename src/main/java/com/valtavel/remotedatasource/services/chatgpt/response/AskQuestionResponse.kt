/*
 * Completions response body, reduced to the text of each returned choice.
 */
package com.valtavel.remotedatasource.services.chatgpt.response

data class AskQuestionResponse(val choices: List<Choice>) {
    data class Choice(val text: String)
}
