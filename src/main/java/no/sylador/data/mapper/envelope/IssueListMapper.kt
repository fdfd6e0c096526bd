/*
 * Converts a paginated remote list of RemoteIssue into a domain Envelope of Issue items with
 * PaginationMeta, for use as an RxJava map Function.
 */
package no.sylador.data.mapper.envelope

import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.issues.model.RemoteIssue
import no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemotePaginationMeta
import no.sylador.domain.repository.issues.model.issue.Issue
import no.sylador.domain.repository.issues.model.issue.toIssue
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.PaginationMeta
import no.sylador.domain.repository.model.envelope.meta.toPaginationMeta

object IssueListMapper :
    Function<RemoteEnvelope<List<RemoteIssue>, RemotePaginationMeta>, Envelope<List<Issue>, PaginationMeta>> {

    override fun apply(it: RemoteEnvelope<List<RemoteIssue>, RemotePaginationMeta>): Envelope<List<Issue>, PaginationMeta> {
        // Each issue goes through toIssue and the meta through toPaginationMeta. A null list or
        // null meta is passed on as null, not replaced.
        return Envelope(
            meta = it.meta?.toPaginationMeta(),
            data = it.data?.map { it.toIssue() }
        )
    }

}
