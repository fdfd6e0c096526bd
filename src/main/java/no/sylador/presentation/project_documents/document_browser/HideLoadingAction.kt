/*
 * Single shared view action that sets the view not busy; ItemDetailsConsumer runs it first.
 */
package no.sylador.presentation.project_documents.document_browser

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

object HideLoadingAction: MvpBasePresenter.ViewAction<DocumentBrowserView> {
    override fun run(view: DocumentBrowserView) {
        view.setBusy(false)
    }
}
