/*
 * Forwards the error to the view's alerts handler, and does nothing when alerts is null.
 */
package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class ShowErrorAction(private val error: Throwable) : MvpBasePresenter.ViewAction<IssueChatView> {
    override fun run(view: IssueChatView) {
        view.alerts?.handleError(error)
    }
}
