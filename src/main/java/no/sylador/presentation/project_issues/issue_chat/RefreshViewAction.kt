/*
 * Singleton view action that only hides the chat view's empty state when run.
 */
package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

object RefreshViewAction : MvpBasePresenter.ViewAction<IssueChatView> {
    override fun run(view: IssueChatView) {
        view.hideEmptyState()
    }
}
