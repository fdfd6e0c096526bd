/*
 * Clears the busy state and refreshes the current directory with true, where ResetLoadingAction
 * passes false.
 */
package no.sylador.presentation.project_documents.document_browser

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal object HideLoadingRefreshAction : ViewAction<DocumentBrowserView> {
    override fun run(view: DocumentBrowserView) {
        view.setBusy(false)
        view.refreshCurrentDirectory(true)
    }
}
