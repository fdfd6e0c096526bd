/*
 * Handles a failed send on the captured view. It logs at debug level, locks editing and shows
 * attachments, then closes on NOT_FOUND or reports other errors via alerts. Unlike the load
 * handler, it leaves the menu alone.
 */
package no.sylador.presentation.project_issues.issue_chat

import io.reactivex.functions.Consumer
import no.sylador.core.extensions.StatusCode
import no.sylador.core.extensions.getStatusCode
import timber.log.Timber

class HandleSendErrorConsumer(private val view: IssueChatView) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.d(e)
        view.setEditable(false)
        view.setAttachmentsVisible(true)
        when (e.getStatusCode()) {
            StatusCode.NOT_FOUND -> view.finishScreen()
            else -> view.alerts?.handleError(e)
        }
    }
}
