package no.sylador.core.extensions

import timber.log.Timber

fun <T> T.logDebug() {
    // With no tree planted, the message is never built.
    if (Timber.treeCount() > 0) Timber.a(toString())
}

fun <T> T.logDebugLazy(block: () -> String) {
    // block is evaluated only when a tree is planted.
    if (Timber.treeCount() > 0) Timber.a("${toString()}${block()}")
}

fun <T> T.logInfo() {
    if (Timber.treeCount() > 0) Timber.c(toString())
}

fun <T> T.logInfoLazy(block: () -> String) {
    if (Timber.treeCount() > 0) Timber.c("${toString()}${block()}")
}
