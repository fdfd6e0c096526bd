/*
 * Shows an alert with the given title and message, then asks the view to close and refresh by
 * calling closeAndRefresh(true).
 */
package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

internal class ShowSuccessAction(private val title: String, private val message: String) : MvpBasePresenter.ViewAction<IssueChatView> {

    override fun run(view: IssueChatView) {
        view.showAlert(title, message)
        view.closeAndRefresh(true)
    }
}
