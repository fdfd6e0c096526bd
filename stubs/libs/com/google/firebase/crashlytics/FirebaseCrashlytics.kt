package com.google.firebase.crashlytics

import timber.log.Timber

/**
 * Stand-in for firebase-crashlytics (not served at a version that fits the library set): the
 * members the app calls. Reports go to the log instead of a crash-reporting backend.
 */
class FirebaseCrashlytics private constructor() {

    fun recordException(throwable: Throwable) {
        Timber.e(throwable)
    }

    fun log(message: String) {
        Timber.i(message)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
