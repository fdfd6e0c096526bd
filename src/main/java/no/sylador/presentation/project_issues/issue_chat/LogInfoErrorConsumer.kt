/*
 * Error consumer that passes each throwable to the logInfo extension and does nothing else.
 */
package no.sylador.presentation.project_issues.issue_chat

import io.reactivex.functions.Consumer
import no.sylador.core.extensions.logInfo

object LogInfoErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.logInfo()
    }
}
