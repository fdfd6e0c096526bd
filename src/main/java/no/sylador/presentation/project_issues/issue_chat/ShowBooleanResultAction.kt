/*
 * Assigns its carried Boolean directly to the view's isReadOnly property, with no other view
 * change.
 */
package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

internal class ShowBooleanResultAction(private val value: Boolean) : MvpBasePresenter.ViewAction<IssueChatView> {

    override fun run(view: IssueChatView) {
        view.isReadOnly = value
    }
}
