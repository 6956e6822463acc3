/*
 * Generic one-way conversion from an input type to an output type.
 */
package com.valtavel.domain.mapper

interface Mapper<I, O> {
    fun map(response: I): O
}
