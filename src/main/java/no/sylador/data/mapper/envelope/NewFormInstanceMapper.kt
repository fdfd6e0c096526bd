/*
 * Extracts the new form instance from a remote envelope and converts it by toNewFormInstanceModel,
 * returning null when the envelope has no data. The EmptyMeta part is never read.
 */
package no.sylador.data.mapper.envelope

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteNewFormInstanceModel
import no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope
import no.sylador.domain.repository.documents.model.NewFormInstanceModel
import no.sylador.domain.repository.documents.model.toNewFormInstanceModel
import no.sylador.domain.repository.model.envelope.meta.EmptyMeta

object NewFormInstanceMapper :
    Function<RemoteEnvelope<RemoteNewFormInstanceModel, EmptyMeta>, NewFormInstanceModel?> {

    override fun apply(it: RemoteEnvelope<RemoteNewFormInstanceModel, EmptyMeta>): NewFormInstanceModel? {
        return it.data?.toNewFormInstanceModel()
    }
}
