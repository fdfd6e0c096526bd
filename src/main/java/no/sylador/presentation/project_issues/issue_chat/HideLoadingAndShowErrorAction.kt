/*
 * Makes the view non-editable first, then passes the error to the view's alerts handler when one
 * is present.
 */
package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class HideLoadingAndShowErrorAction(private val error: Throwable) : MvpBasePresenter.ViewAction<IssueChatView> {
    override fun run(view: IssueChatView) {
        view.setEditable(false)
        view.alerts?.handleError(error)
    }
}
