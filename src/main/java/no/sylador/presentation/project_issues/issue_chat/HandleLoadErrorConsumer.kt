/*
 * Handles a failed load straight on the view given at construction. It logs at debug level, locks
 * editing, re-enables the menu and shows attachments, then closes on NOT_FOUND or reports other
 * errors via alerts.
 */
package no.sylador.presentation.project_issues.issue_chat

import io.reactivex.functions.Consumer
import no.sylador.core.extensions.StatusCode
import no.sylador.core.extensions.getStatusCode
import timber.log.Timber

class HandleLoadErrorConsumer(private val view: IssueChatView) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.d(e)
        view.setEditable(false)
        view.setMenuEnabled(true)
        view.setAttachmentsVisible(true)
        when (e.getStatusCode()) {
            StatusCode.NOT_FOUND -> view.finishScreen()
            else -> view.alerts?.handleError(e)
        }
    }
}
