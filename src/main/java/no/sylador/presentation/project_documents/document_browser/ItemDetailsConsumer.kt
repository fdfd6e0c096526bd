/*
 * Handles a fetched item-details envelope by refreshing one list item's model and asking the view
 * to redraw it. It ends the busy state, writes the title, timestamp and permissions into the
 * model, then queues UpdateItemAction.
 */
package no.sylador.presentation.project_documents.document_browser

import io.reactivex.functions.Consumer
import no.sylador.domain.repository.documents.model.DocumentNodeDetails
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.DocumentsMeta
import no.sylador.presentation.project_documents.adapter.document_item.DocumentItemModel

import org.joda.time.DateTime

class ItemDetailsConsumer(
    val presenter: DocumentBrowserPresenter,
    val model: DocumentItemModel
): Consumer<Envelope<DocumentNodeDetails, DocumentsMeta>> {
    override fun accept(envelope: Envelope<DocumentNodeDetails, DocumentsMeta>) {
        presenter.runOnView(HideLoadingAction)
        // A missing data field sets the title to null.
        model.title = envelope.data?.name
        model.setTimestamp(DateTime.now())
        // Permissions come from the presenter's current selection, not from the envelope, so they
        // may be null.
        model.permissions = presenter.selectedNodeItem?.permissions
        presenter.runOnView(UpdateItemAction(this))
    }
}
