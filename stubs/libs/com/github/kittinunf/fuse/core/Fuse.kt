package com.github.kittinunf.fuse.core

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Stand-in for the Fuse cache (com.github.kittinunf.fuse, served only by JitPack): a byte cache
 * that fetches what it does not hold, the executors it fetches and answers on, and the converter
 * from bytes.
 */
object Fuse {
    interface DataConvertible<T> {
        fun convertFromData(bytes: ByteArray): T
    }

    /** Fetches run here. */
    val dispatchedExecutor: ExecutorService = Executors.newCachedThreadPool()

    /** Answers are posted to the main thread. */
    val callbackExecutor: Executor = Executor { Handler(Looper.getMainLooper()).post(it) }

    val bytesCache: Cache<ByteArray> by lazy {
        Cache(object : DataConvertible<ByteArray> {
            override fun convertFromData(bytes: ByteArray): ByteArray = bytes
        })
    }
}
