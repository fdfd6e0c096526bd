/*
 * Sets the view busy on each run. It holds no state, so it is declared as a single object.
 */
package no.sylador.presentation.project_documents.document_browser

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal object ShowLoadingStartAction : ViewAction<DocumentBrowserView> {
    override fun run(view: DocumentBrowserView) {
        view.setBusy(true)
    }
}
