/*
 * Mirrors DomainState's success-or-message shape as a separate sealed type.
 */
package com.valtavel.domain.chatgpt

sealed class UIState<T> {
    data class Success<T>(val body: T) : UIState<T>()
    data class ErrorState<T>(val message: String) : UIState<T>()
}
