/*
 * Calls showLoading(true) on the chat view, the same call ShowLoadingAction makes.
 */
package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

internal object ShowLoadingIndicatorAction : MvpBasePresenter.ViewAction<IssueChatView> {

    override fun run(view: IssueChatView) {
        view.showLoading(true)
    }
}
