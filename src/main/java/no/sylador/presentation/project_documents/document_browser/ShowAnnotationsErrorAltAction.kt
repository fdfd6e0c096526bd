/*
 * View action that clears the busy state and passes the error to alerts; if alerts is null, only
 * the busy state changes.
 */
package no.sylador.presentation.project_documents.document_browser

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class ShowAnnotationsErrorAltAction(private val error: Throwable): MvpBasePresenter.ViewAction<DocumentBrowserView> {
    override fun run(view: DocumentBrowserView) {
        view.setBusy(false)
        view.alerts?.handleError(error)
    }
}
