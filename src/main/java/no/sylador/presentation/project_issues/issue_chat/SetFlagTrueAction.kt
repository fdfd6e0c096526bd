/*
 * Sets the view's setupAttachments property to true, and does nothing else.
 */
package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

internal object SetFlagTrueAction : MvpBasePresenter.ViewAction<IssueChatView> {

    override fun run(view: IssueChatView) {
        view.setupAttachments = true
    }
}
