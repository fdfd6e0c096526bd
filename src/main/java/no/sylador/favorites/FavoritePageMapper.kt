/*
 * RxJava Function that turns a paged remote favorites envelope into a local Envelope, so the
 * repository can pass it straight to Single.map.
 */
package no.sylador.favorites

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.favorites.RemoteFavoriteModel
import no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemotePaginationMeta
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.domain.repository.model.envelope.meta.toPagination

internal object FavoritePageMapper :
    Function<RemoteEnvelope<List<RemoteFavoriteModel>, RemotePaginationMeta>, Envelope<List<FavoriteModel>?, Pagination?>> {

    /**
     * A null meta or null pagination gives a null local meta, and a null data list gives null data
     * rather than an empty list, while an empty list stays empty.
     */
    override fun apply(t: RemoteEnvelope<List<RemoteFavoriteModel>, RemotePaginationMeta>): Envelope<List<FavoriteModel>?, Pagination?> =
        Envelope(
            meta = t.meta?.pagination?.toPagination(),
            data = t.data?.map { it.toLocal() }
        )
}
