/*
 * Four outcomes of a call: a success body, a typed error body, an I/O failure, or any other
 * throwable. Each case fills its unused type parameter with Nothing, so, thanks to covariance, any
 * case fits any NetworkResponse<T, U>.
 */
package com.valtavel.remotedatasource.model

import java.io.IOException

/** What a call of the service gives, made by [NetworkResponseAdapterFactory]. */
sealed class NetworkResponse<out T, out U> {
    data class Success<T>(val body: T) : NetworkResponse<T, Nothing>()
    data class ApiError<U>(val body: U) : NetworkResponse<Nothing, U>()
    data class NetworkError(val error: IOException) : NetworkResponse<Nothing, Nothing>()
    data class UnknownError(val error: Throwable) : NetworkResponse<Nothing, Nothing>()
}
