/*
 * Makes the chat view non-editable by calling setEditable(false), and does nothing else.
 */
package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

object HideLoadingAction : MvpBasePresenter.ViewAction<IssueChatView> {
    override fun run(view: IssueChatView) {
        view.setEditable(false)
    }
}
