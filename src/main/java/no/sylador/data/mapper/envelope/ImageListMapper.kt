/*
 * Maps a paginated remote image list into a local envelope of domain images with its pagination
 * meta, so a reactive stream can page through images in the domain model.
 */
package no.sylador.data.mapper.envelope

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.files.model.RemoteImage
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemotePaginationMeta
import no.sylador.domain.repository.files.model.Image
import no.sylador.domain.repository.files.model.toImage
import no.sylador.domain.repository.model.envelope.Envelope as LocalEnvelope
import no.sylador.domain.repository.model.envelope.meta.PaginationMeta
import no.sylador.domain.repository.model.envelope.meta.toPaginationMeta

object ImageListMapper :
        Function<Envelope<List<RemoteImage>, RemotePaginationMeta>,
                LocalEnvelope<List<Image>, PaginationMeta>> {

    override fun apply(envelope: Envelope<List<RemoteImage>, RemotePaginationMeta>): LocalEnvelope<List<Image>, PaginationMeta> =
            LocalEnvelope(envelope.meta?.toPaginationMeta(), envelope.data?.map { it.toImage() })
}
