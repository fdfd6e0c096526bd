package com.github.kittinunf.result

/**
 * Stand-in for kittinunf's Result (com.github.kittinunf.result, served only by JitPack): a value
 * or the exception that stood in its way.
 */
sealed class Result<out V, out E : Exception> {
    class Success<out V, out E : Exception>(val value: V) : Result<V, E>()

    class Failure<out V, out E : Exception>(val error: E) : Result<V, E>()

    companion object {
        fun <V, E : Exception> error(ex: E): Result<V, E> = Failure(ex)

        fun <V, E : Exception> of(value: V): Result<V, E> = Success(value)
    }
}
