/*
 * Shape of an API error body: an error object carrying its message.
 */
package com.valtavel.remotedatasource.model

data class ErrorResponse(val error: Error) {
    data class Error(val message: String)
}
