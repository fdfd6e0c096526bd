package no.sylador.presentation.project_documents.document_browser

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal class LogAndHandleErrorAction(private val error: Throwable) : ViewAction<DocumentBrowserView> {
    override fun run(view: DocumentBrowserView) {
        // The error reaches timber.log.Timber.e even when alerts is null, and busy is always cleared.
        timber.log.Timber.e(error)
        view.alerts?.handleError(error)
        view.setBusy(false)
    }
}
