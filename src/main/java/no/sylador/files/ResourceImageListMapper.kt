/*
 * Maps the resource image list envelope to local ResourceImage models for getResourceImages.
 */
package no.sylador.files

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.files.model.RemoteResourceImage
import no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.repository.files.model.ResourceImage
import no.sylador.domain.repository.files.model.toLocal

internal object ResourceImageListMapper :
    Function<RemoteEnvelope<List<RemoteResourceImage>, RemoteEmptyMeta>, List<ResourceImage>?> {

    /**
     * Returns null rather than an empty list when the envelope has no data; the repository
     * replaces that null with an empty list.
     */
    override fun apply(t: RemoteEnvelope<List<RemoteResourceImage>, RemoteEmptyMeta>): List<ResourceImage>? =
        t.data?.map { it.toLocal() }
}
