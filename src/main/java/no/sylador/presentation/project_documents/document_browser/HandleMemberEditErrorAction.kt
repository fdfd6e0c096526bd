/*
 * Clears busy, then picks a member-edit message from the error's status code.
 */
package no.sylador.presentation.project_documents.document_browser

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.core.extensions.StatusCode
import no.sylador.core.extensions.getStatusCode

internal class HandleMemberEditErrorAction(private val error: Throwable) : ViewAction<DocumentBrowserView> {
    override fun run(view: DocumentBrowserView) {
        view.setBusy(false)

        val responseCode = error.getStatusCode()
        // ACCEPTED counts as success here and shows the edited message. Every other code except
        // UNPROCESSABLE_ENTITY goes to handleError.
        when (responseCode) {
            StatusCode.UNPROCESSABLE_ENTITY -> view.alerts?.showCouldNotEditMembersMessage()
            StatusCode.ACCEPTED -> view.alerts?.showMembersEditedMessage()
            else -> view.alerts?.handleError(error)
        }
    }
}
