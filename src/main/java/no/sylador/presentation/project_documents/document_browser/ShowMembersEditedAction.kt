/*
 * Shows the members-edited message when alerts exists, then clears the busy state whether or not
 * it does.
 */
package no.sylador.presentation.project_documents.document_browser

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal object ShowMembersEditedAction : ViewAction<DocumentBrowserView> {
    override fun run(view: DocumentBrowserView) {
        view.alerts?.showMembersEditedMessage()
        view.setBusy(false)
    }
}
