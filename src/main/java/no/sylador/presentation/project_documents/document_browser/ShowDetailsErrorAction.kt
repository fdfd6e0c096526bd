/*
 * Holds two details-related error actions. One shows a fixed cannot-display alert and leaves busy
 * untouched; the other clears busy and passes a throwable to handleError.
 */
package no.sylador.presentation.project_documents.document_browser

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal object ShowDetailsUnavailableAction : ViewAction<DocumentBrowserView> {
    override fun run(view: DocumentBrowserView) {
        view.alerts?.showCannotDisplayDetailsError()
    }
}

class ShowDetailsErrorAction(private val error: Throwable): MvpBasePresenter.ViewAction<DocumentBrowserView> {
    override fun run(view: DocumentBrowserView) {
        view.setBusy(false)
        view.alerts?.handleError(error)
    }
}
