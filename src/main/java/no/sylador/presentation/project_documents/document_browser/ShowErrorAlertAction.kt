/*
 * Passes an error only to the view's alerts handler and leaves busy unchanged. Nothing happens if
 * alerts is null.
 */
package no.sylador.presentation.project_documents.document_browser

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal class ShowErrorAlertAction(private val error: Throwable) : ViewAction<DocumentBrowserView> {
    override fun run(view: DocumentBrowserView) {
        view.alerts?.handleError(error)
    }
}
