/*
 * Each RxJava emission of DocumentNodeDetails is wrapped in a DocumentDetailsLoadedAction and
 * given to presenter.postToView; the action reads this consumer's two flags when it runs.
 */
package no.sylador.presentation.project_documents.document_preview

import io.reactivex.functions.Consumer
import no.sylador.domain.repository.documents.model.DocumentNodeDetails

internal class DocumentDetailsConsumer(
    val presenter: DocumentPreviewPresenter,
    val showDetails: Boolean,
    val startDownloading: Boolean,
) : Consumer<DocumentNodeDetails> {
    override fun accept(details: DocumentNodeDetails) {
        presenter.postToView(DocumentDetailsLoadedAction(this, details))
    }
}
