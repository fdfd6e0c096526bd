/*
 * View action that locks editing and shows the attachments again. It then closes the screen on a
 * NOT_FOUND status or passes any other error to the view's alerts.
 */
package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import no.sylador.core.extensions.StatusCode
import no.sylador.core.extensions.getStatusCode

class HandleErrorAction(private val error: Throwable) : MvpBasePresenter.ViewAction<IssueChatView> {
    override fun run(view: IssueChatView) {
        view.setEditable(false)
        view.setAttachmentsVisible(true)
        when (error.getStatusCode()) {
            StatusCode.NOT_FOUND -> view.finishScreen()
            else -> view.alerts?.handleError(error)
        }
    }
}
