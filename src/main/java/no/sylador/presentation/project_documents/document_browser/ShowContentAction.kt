/*
 * Shows hidden content by passing true to setShowHidden, then clears the busy state.
 */
package no.sylador.presentation.project_documents.document_browser

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal object ShowContentAction : ViewAction<DocumentBrowserView> {
    override fun run(view: DocumentBrowserView) {
        view.setShowHidden(true)
        view.setBusy(false)
    }
}
