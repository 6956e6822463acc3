/*
 * Domain-level outcome: either a success body or an error message.
 */
package com.valtavel.domain.chatgpt

sealed class DomainState<T> {
    data class Success<T>(val body: T) : DomainState<T>()
    data class ErrorState<T>(val message: String) : DomainState<T>()
}
