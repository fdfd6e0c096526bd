/*
 * Ends loading, refreshes the current directory with false, then reports the error. The alert is
 * skipped if alerts is null.
 */
package no.sylador.presentation.project_documents.document_browser

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal class HideLoadingAndShowErrorAction(private val error: Throwable) : ViewAction<DocumentBrowserView> {
    override fun run(view: DocumentBrowserView) {
        view.setBusy(false)
        view.refreshCurrentDirectory(false)
        view.alerts?.handleError(error)
    }
}
