/*
 * Extracts the updated form instance from a remote envelope and converts it by
 * toUpdatedFormInstanceModel. The result is null when data is absent, and the EmptyMeta part is
 * ignored.
 */
package no.sylador.data.mapper.envelope

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteUpdatedFormInstanceModel
import no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope
import no.sylador.domain.repository.documents.model.UpdatedFormInstanceModel
import no.sylador.domain.repository.documents.model.toUpdatedFormInstanceModel
import no.sylador.domain.repository.model.envelope.meta.EmptyMeta

object UpdatedFormInstanceMapper :
    Function<RemoteEnvelope<RemoteUpdatedFormInstanceModel, EmptyMeta>, UpdatedFormInstanceModel?> {

    override fun apply(it: RemoteEnvelope<RemoteUpdatedFormInstanceModel, EmptyMeta>): UpdatedFormInstanceModel? {
        return it.data?.toUpdatedFormInstanceModel()
    }
}
