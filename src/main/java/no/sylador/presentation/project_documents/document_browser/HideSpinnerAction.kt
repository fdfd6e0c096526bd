/*
 * A single-instance action that only clears the view's busy state, with no alert or refresh.
 */
package no.sylador.presentation.project_documents.document_browser

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal object HideSpinnerAction : ViewAction<DocumentBrowserView> {
    override fun run(view: DocumentBrowserView) {
        view.setBusy(false)
    }
}
