/*
 * Unwraps a remote folder gallery envelope into a plain list of domain DocumentNodeDetails,
 * dropping the gallery meta so callers receive only the items.
 */
package no.sylador.data.mapper.envelope

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentNodeDetails
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteFolderGalleryMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.repository.documents.model.DocumentNodeDetails
import no.sylador.domain.repository.documents.model.toLocal

object DocumentNodeDetailsListMapper :
        Function<Envelope<List<RemoteDocumentNodeDetails>, RemoteFolderGalleryMeta>,
                List<DocumentNodeDetails>> {

    override fun apply(remoteEnvelope: Envelope<List<RemoteDocumentNodeDetails>, RemoteFolderGalleryMeta>): List<DocumentNodeDetails>? {
        // Each remote item is converted with toLocal in order, so the output has the same size and
        // order as the input; a null data field yields null, and an empty list yields an empty
        // list.
        return remoteEnvelope.data?.map { it.toLocal() }
    }
}
