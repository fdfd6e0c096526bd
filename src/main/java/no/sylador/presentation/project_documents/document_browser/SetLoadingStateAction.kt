/*
 * Passes the loading flag unchanged to setShowHidden on the view. It does not touch the busy
 * state.
 */
package no.sylador.presentation.project_documents.document_browser

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

internal class SetLoadingStateAction(private val loading: Boolean) : ViewAction<DocumentBrowserView> {
    override fun run(view: DocumentBrowserView) {
        view.setShowHidden(loading)
    }
}
