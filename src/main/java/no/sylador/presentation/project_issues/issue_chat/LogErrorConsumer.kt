/*
 * Error consumer that only logs each throwable at debug level through Timber.
 */
package no.sylador.presentation.project_issues.issue_chat

import io.reactivex.functions.Consumer
import timber.log.Timber

object LogErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.d(e)
    }
}
