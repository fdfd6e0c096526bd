/*
 * Clears the chat view's loading indicator by calling showLoading(false), and does nothing else.
 */
package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

internal object HideLoadingAfterSendAction : MvpBasePresenter.ViewAction<IssueChatView> {

    override fun run(view: IssueChatView) {
        view.showLoading(false)
    }
}
