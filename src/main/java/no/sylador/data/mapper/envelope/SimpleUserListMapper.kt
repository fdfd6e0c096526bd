/*
 * Maps a paginated remote user list into a local envelope of SimpleUser values with pagination
 * meta, as an RxJava Function that stream operators apply to each response.
 */
package no.sylador.data.mapper.envelope

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.model.RemoteSimpleUser
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemotePaginationMeta
import no.sylador.domain.repository.issues.model.new_entry.toLocalUsers
import no.sylador.domain.repository.model.SimpleUser
import no.sylador.domain.repository.model.envelope.Envelope as LocalEnvelope
import no.sylador.domain.repository.model.envelope.meta.PaginationMeta
import no.sylador.domain.repository.model.envelope.meta.toPaginationMeta

object SimpleUserListMapper :
        Function<Envelope<List<RemoteSimpleUser>, RemotePaginationMeta>,
                LocalEnvelope<List<SimpleUser>, PaginationMeta>> {

    override fun apply(it: Envelope<List<RemoteSimpleUser>, RemotePaginationMeta>): LocalEnvelope<List<SimpleUser>, PaginationMeta> =
            LocalEnvelope(it.meta?.toPaginationMeta(), it.data?.toLocalUsers())
}
