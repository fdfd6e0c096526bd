/*
 * Converts a remote list of form history log entries into a local envelope, mapping every entry
 * and passing the meta through without conversion.
 */
package no.sylador.data.mapper.envelope

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteFormHistoryLogEntryModel
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.repository.documents.model.FormHistoryLogEntryModel
import no.sylador.domain.repository.documents.model.toFormHistoryLogEntryModel
import no.sylador.domain.repository.model.envelope.Envelope as LocalEnvelope
import no.sylador.domain.repository.model.envelope.meta.EmptyMeta

object FormHistoryLogListMapper :
        Function<Envelope<List<RemoteFormHistoryLogEntryModel>, EmptyMeta>, LocalEnvelope<List<FormHistoryLogEntryModel>, EmptyMeta>> {

    /**
     * envelope.meta is handed over as is, since both sides use EmptyMeta; a null data field leaves
     * the local data null, while each present entry goes through toFormHistoryLogEntryModel in
     * order.
     */
    override fun apply(envelope: Envelope<List<RemoteFormHistoryLogEntryModel>, EmptyMeta>): LocalEnvelope<List<FormHistoryLogEntryModel>, EmptyMeta> =
            LocalEnvelope(envelope.meta, envelope.data?.map { it.toFormHistoryLogEntryModel() })
}
