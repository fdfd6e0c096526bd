/*
 * Maps remote issues meta to the domain IssuesMeta, converting the permissions bundle with the
 * issues model toLocal.
 */
package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteIssuesMeta
import no.sylador.domain.repository.issues.model.toLocal

/**
 * Missing pagination or permissions stay null.
 */
fun toIssuesMeta(remote: RemoteIssuesMeta): IssuesMeta {
    return IssuesMeta(
        pagination = remote.pagination?.let { it.toPagination() },
        permissionsBundle = remote.permissionsBundle?.let { it.toLocal() }
    )
}
