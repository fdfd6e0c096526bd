package com.github.kittinunf.fuse.core.fetch

import com.github.kittinunf.result.Result

/** Stand-in for Fuse's Fetcher: gets the value for a key and hands it to the callback. */
interface Fetcher<T> {
    val key: String

    fun fetch(handler: (Result<T, Exception>) -> Unit)

    fun cancel() = Unit
}
