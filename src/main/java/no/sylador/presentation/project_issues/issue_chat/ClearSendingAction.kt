/*
 * Singleton view action that only hides the chat view's attachments area when run.
 */
package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

object ClearSendingAction : MvpBasePresenter.ViewAction<IssueChatView> {
    override fun run(view: IssueChatView) {
        view.setAttachmentsVisible(false)
    }
}
