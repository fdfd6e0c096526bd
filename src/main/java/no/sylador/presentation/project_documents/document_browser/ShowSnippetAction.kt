/*
 * Returns a snippet pick to the view, giving the node details and the path part of the stored URI.
 */
package no.sylador.presentation.project_documents.document_browser

import android.net.Uri
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import no.sylador.domain.repository.documents.model.DocumentNodeDetails

class ShowSnippetAction(
    private val details: DocumentNodeDetails,
    presenter: DocumentBrowserPresenter,
    private val uri: Uri
) : MvpBasePresenter.ViewAction<DocumentBrowserView> {
    override fun run(view: DocumentBrowserView) {
        // The path is read when the action runs; the last argument is always null here.
        view.returnResult(DocumentPickerResultType.SNIPPET, details, uri.path, null)
    }
}
