/*
 * Passes the given text to the view's showTitle; nothing else on the view changes.
 */
package no.sylador.presentation.project_documents.document_browser

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class ShowMessageAction(private val message: String): MvpBasePresenter.ViewAction<DocumentBrowserView> {
    override fun run(view: DocumentBrowserView) {
        view.showTitle(message)
    }
}
