package com.github.kittinunf.fuse.core

import com.github.kittinunf.fuse.core.fetch.Fetcher
import com.github.kittinunf.result.Result
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for Fuse's cache: values kept in memory under the fetcher's key. A value it holds is
 * answered as MEM; anything else is fetched, kept when it arrives, and answered as NOT_FOUND.
 */
class Cache<T>(private val convertible: Fuse.DataConvertible<T>) : Fuse.DataConvertible<T> by convertible {
    enum class Type {
        NOT_FOUND, MEM, DISK
    }

    private val memory = ConcurrentHashMap<String, Any>()

    @Suppress("UNCHECKED_CAST")
    fun get(fetcher: Fetcher<T>, configName: String = Config.DEFAULT_NAME, handler: ((Result<T, Exception>, Type) -> Unit)? = null) {
        val key = "$configName/${fetcher.key}"
        val held = memory[key]
        if (held != null) {
            handler?.invoke(Result.Success(held as T), Type.MEM)
            return
        }
        fetcher.fetch { result ->
            if (result is Result.Success && result.value != null) memory[key] = result.value as Any
            handler?.invoke(result, Type.NOT_FOUND)
        }
    }

    fun remove(key: String, configName: String = Config.DEFAULT_NAME) {
        memory.remove("$configName/$key")
    }
}
