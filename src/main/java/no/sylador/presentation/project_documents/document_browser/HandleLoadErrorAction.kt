/*
 * Reports a load error through the view's alerts, if alerts is present, and then clears the busy
 * state either way.
 */
package no.sylador.presentation.project_documents.document_browser

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal class HandleLoadErrorAction(private val error: Throwable) : ViewAction<DocumentBrowserView> {
    override fun run(view: DocumentBrowserView) {
        view.alerts?.handleError(error)
        view.setBusy(false)
    }
}
