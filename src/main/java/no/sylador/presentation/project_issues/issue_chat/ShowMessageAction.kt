/*
 * View action that shows the given message string as the chat view's title.
 */
package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class ShowMessageAction(private val message: String) : MvpBasePresenter.ViewAction<IssueChatView> {
    override fun run(view: IssueChatView) {
        view.showTitle(message)
    }
}
