package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.b_2
import logging.util.Logger

internal class LogAndShowErrorAction(private val error: Throwable) : b_2.a_2<IssueChatView> {

    /**
     * Logging always happens, even when alerts is null; loading is hidden last.
     */
    override fun run(view: IssueChatView) {
        Logger.d(error)
        view.alerts?.handleError(error)
        view.showLoading(false)
    }
}
