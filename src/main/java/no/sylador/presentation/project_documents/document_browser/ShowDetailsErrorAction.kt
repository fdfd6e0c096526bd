package no.sylador.presentation.project_documents.document_browser

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal object ShowDetailsErrorAction : ViewAction<DocumentBrowserView> {
    override fun run(view: DocumentBrowserView) {
        // Nothing is shown when alerts is null, and the busy state is left untouched.
        view.alerts?.showCannotDisplayDetailsError()
    }
}
