/*
 * Turns a NetworkResponse into a DomainState: a success body goes through the given mapper, and
 * each of the three failure branches becomes an ErrorState holding only a message.
 */
package com.valtavel.data.utility

import com.valtavel.domain.chatgpt.DomainState
import com.valtavel.domain.mapper.Mapper
import com.valtavel.remotedatasource.model.ErrorResponse
import com.valtavel.remotedatasource.model.NetworkResponse

fun <T, C> NetworkResponse<T, ErrorResponse>.toDomainState(
    mapper: Mapper<T, C>
): DomainState<C> =
    when (this) {
        is NetworkResponse.Success -> {
            // Only this branch calls the mapper.
            DomainState.Success(mapper.map(body))
        }
        is NetworkResponse.ApiError -> DomainState.ErrorState(body.error.message)
        is NetworkResponse.NetworkError -> DomainState.ErrorState(error.message.toString())
        is NetworkResponse.UnknownError -> DomainState.ErrorState(error.message.toString())
    }
