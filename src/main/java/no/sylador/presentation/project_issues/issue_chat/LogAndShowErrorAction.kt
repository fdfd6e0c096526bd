/*
 * Logs the error at debug level, shows it through the view's alerts when present, then makes the
 * view non-editable.
 */
package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import timber.log.Timber

class LogAndShowErrorAction(private val error: Throwable) : MvpBasePresenter.ViewAction<IssueChatView> {
    override fun run(view: IssueChatView) {
        Timber.d(error)
        view.alerts?.handleError(error)
        view.setEditable(false)
    }
}
