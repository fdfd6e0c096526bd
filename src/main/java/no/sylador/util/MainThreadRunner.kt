/*
 * Runs a block on the main thread, at once when already there, otherwise posted to its handler.
 */
package no.sylador.util

import android.os.Handler
import android.os.Looper

object MainThreadRunner {
    private val handler = Handler(Looper.getMainLooper())

    fun runOnMainThread(action: () -> Unit) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(InvokeRunnable(action))
        } else {
            action.invoke()
        }
    }
}
