/*
 * View action that shows the image-upload-failed message through alerts, and does nothing when
 * alerts is null.
 */
package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

object ShowImageUploadFailedAction : MvpBasePresenter.ViewAction<IssueChatView> {
    override fun run(view: IssueChatView) {
        view.alerts?.showImageUploadFailedMessage()
    }
}
