/*
 * Converts the envelope returned for a large SAS request into a local Envelope holding one
 * FileImage; FileRepositoryImpl.getFileImage applies it with Single.map.
 */
package no.sylador.files

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileImage
import no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.repository.files.model.FileImage
import no.sylador.domain.repository.files.model.toFileImage
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.EmptyMeta
import no.sylador.domain.repository.model.envelope.meta.toEmptyMeta

internal object FileImagePageMapper :
    Function<RemoteEnvelope<RemoteFileImage, RemoteEmptyMeta>, Envelope<FileImage, EmptyMeta>> {

    /**
     * Each part is converted only when present, so a null remote meta or null data gives null in
     * the local envelope instead of an exception.
     */
    override fun apply(t: RemoteEnvelope<RemoteFileImage, RemoteEmptyMeta>): Envelope<FileImage, EmptyMeta> =
        Envelope(
            meta = t.meta?.let { toEmptyMeta(it) },
            data = t.data?.toFileImage()
        )
}
