/*
 * Thin Timber wrappers that format and send a message only when at least one Timber tree is
 * planted, so with no tree nothing is built and a lazy block is never called.
 */
package no.sylador.core.extensions

import timber.log.Timber

fun <T> T.logDebug() {
    if (Timber.treeCount() > 0) Timber.d(toString())
}

fun <T> T.logDebugLazy(block: () -> String) {
    if (Timber.treeCount() > 0) Timber.d("${toString()}${block()}")
}

fun <T> T.logInfo() {
    if (Timber.treeCount() > 0) Timber.e(toString())
}

fun <T> T.logInfoLazy(block: () -> String) {
    if (Timber.treeCount() > 0) Timber.e("${toString()}${block()}")
}

fun logWarning(message: String) {
    if (Timber.treeCount() > 0) Timber.w(message)
}

fun logMessage(message: String) {
    if (Timber.treeCount() > 0) Timber.d(message)
}

/**
 * JvmName keeps the JVM names apart, because the extension T.logDebug() also compiles to a static
 * logDebug(Object).
 */
@JvmName("logDebugMessage")
fun logDebug(message: Any?) {
    if (Timber.treeCount() > 0) Timber.d(message.toString())
}

@JvmName("logInfoMessage")
fun logInfo(message: Any?) {
    if (Timber.treeCount() > 0) Timber.i(message.toString())
}
