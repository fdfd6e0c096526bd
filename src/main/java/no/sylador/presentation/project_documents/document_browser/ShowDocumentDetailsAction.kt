/*
 * Carries a DocumentNodeDetails value and hands it to the view's showDetails when run, without
 * changing the busy state.
 */
package no.sylador.presentation.project_documents.document_browser

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.domain.repository.documents.model.DocumentNodeDetails

internal class ShowDocumentDetailsAction(private val details: DocumentNodeDetails) : ViewAction<DocumentBrowserView> {
    override fun run(view: DocumentBrowserView) {
        view.showDetails(details)
    }
}
