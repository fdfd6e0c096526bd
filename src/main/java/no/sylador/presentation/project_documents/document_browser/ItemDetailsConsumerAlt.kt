/*
 * Same flow as ItemDetailsConsumer, but it ends loading with HideItemLoadingAction and redraws
 * through UpdateItemAltAction. The model it fills is read back by that action through this
 * consumer.
 */
package no.sylador.presentation.project_documents.document_browser

import io.reactivex.functions.Consumer
import no.sylador.domain.repository.documents.model.DocumentNodeDetails
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.DocumentsMeta
import no.sylador.presentation.project_documents.adapter.document_item.DocumentItemModel

import org.joda.time.DateTime

class ItemDetailsConsumerAlt(
    val presenter: DocumentBrowserPresenter,
    val model: DocumentItemModel
): Consumer<Envelope<DocumentNodeDetails, DocumentsMeta>> {
    override fun accept(envelope: Envelope<DocumentNodeDetails, DocumentsMeta>) {
        presenter.runOnView(HideItemLoadingAction)
        model.title = envelope.data?.name
        // The timestamp is the time the reply was handled, not a time from the envelope.
        model.setTimestamp(DateTime.now())
        // A null selection leaves the permissions null.
        model.permissions = presenter.selectedNodeItem?.permissions
        presenter.runOnView(UpdateItemAltAction(this))
    }
}
