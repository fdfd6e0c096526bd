/*
 * View action that shows the removed-from-favorites message through alerts, and does nothing when
 * alerts is null.
 */
package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

object ShowRemovedFromFavoritesAction : MvpBasePresenter.ViewAction<IssueChatView> {
    override fun run(it: IssueChatView) {
        it.alerts?.showRemovedFromFavoritesMessage()
    }
}
