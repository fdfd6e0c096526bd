/*
 * Copies the total change requests cost from the remote issue details meta into the domain
 * IssueDetailsMeta unchanged.
 */
package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteIssueDetailsMeta

fun toIssueDetailsMeta(remote: RemoteIssueDetailsMeta): IssueDetailsMeta {
    return IssueDetailsMeta(
        totalChangeRequestsCost = remote.totalChangeRequestsCost
    )
}
