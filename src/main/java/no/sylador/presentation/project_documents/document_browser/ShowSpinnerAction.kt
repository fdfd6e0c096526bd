/*
 * Turns on the view's busy state each time it runs, and takes no arguments.
 */
package no.sylador.presentation.project_documents.document_browser

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal object ShowSpinnerAction : ViewAction<DocumentBrowserView> {
    override fun run(view: DocumentBrowserView) {
        view.setBusy(true)
    }
}
