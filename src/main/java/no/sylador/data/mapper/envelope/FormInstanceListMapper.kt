/*
 * Turns a remote list of form template instances and its instance meta into a local envelope. Meta
 * and items are converted separately, and either may end up null without affecting the other.
 */
package no.sylador.data.mapper.envelope

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteFormTemplateInstanceModel
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteFormInstancesMeta
import no.sylador.domain.repository.documents.model.FormTemplateInstanceModel
import no.sylador.domain.repository.documents.model.toFormTemplateInstanceModel
import no.sylador.domain.repository.model.envelope.Envelope as LocalEnvelope
import no.sylador.domain.repository.model.envelope.meta.FormInstancesMeta
import no.sylador.domain.repository.model.envelope.meta.toFormInstancesMeta

object FormInstanceListMapper : Function<Envelope<List<RemoteFormTemplateInstanceModel>, RemoteFormInstancesMeta>,
        LocalEnvelope<List<FormTemplateInstanceModel>, FormInstancesMeta>> {

    override fun apply(envelope: Envelope<List<RemoteFormTemplateInstanceModel>, RemoteFormInstancesMeta>):
            LocalEnvelope<List<FormTemplateInstanceModel>, FormInstancesMeta> {
        // Meta goes through toFormInstancesMeta only when present; items are mapped one by one
        // with toFormTemplateInstanceModel, so three remote instances give three local ones in the
        // same order, and missing data stays null.
        return LocalEnvelope(envelope.meta?.let { toFormInstancesMeta(it) }, envelope.data?.map { it.toFormTemplateInstanceModel() })
    }
}
