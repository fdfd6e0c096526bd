/*
 * Converts a paginated remote task list into a local envelope of domain tasks and pagination meta,
 * so reactive streams receive tasks in the domain model.
 */
package no.sylador.data.mapper.envelope

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemotePaginationMeta
import no.sylador.domain.data.remote.endpoint.tasks.model.RemoteTask
import no.sylador.domain.repository.model.envelope.Envelope as LocalEnvelope
import no.sylador.domain.repository.model.envelope.meta.PaginationMeta
import no.sylador.domain.repository.model.envelope.meta.toPaginationMeta
import no.sylador.domain.repository.tasks.model.Task
import no.sylador.domain.repository.tasks.model.toLocal

object TaskListMapper :
        Function<Envelope<List<RemoteTask>, RemotePaginationMeta>,
                LocalEnvelope<List<Task>, PaginationMeta>> {


    override fun apply(envelope: Envelope<List<RemoteTask>, RemotePaginationMeta>): LocalEnvelope<List<Task>, PaginationMeta> {
        // Meta is converted by toPaginationMeta and each task by toLocal in list order; when the
        // response lacks either part, that part of the envelope is null while the other is still
        // filled.
        return LocalEnvelope(envelope.meta?.toPaginationMeta(), envelope.data
                        ?.map { it.toLocal() } )
    }

}
