package no.sylador.geofencing

import timber.log.Timber
import io.reactivex.functions.Consumer

object ErrorLogger : Consumer<Throwable> {
    /**
     * Side effect only: logging happens just when Timber.treeCount() is positive.
     */
    override fun accept(e: Throwable) {
        if (Timber.treeCount() > 0) {
            Timber.e(e.localizedMessage ?: "")
        }
    }
}
