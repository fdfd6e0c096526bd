/*
 * Copies each field of a remote updated entry into UpdatedIssueEntry, in order. Nested values such
 * as document or permissions are passed as they are, not converted.
 */
package no.sylador.domain.repository.issues.model

import no.sylador.domain.data.remote.endpoint.issues.model.RemoteUpdatedIssueEntry

fun RemoteUpdatedIssueEntry.toLocal(): UpdatedIssueEntry = UpdatedIssueEntry(
        id,
        type,
        message,
        createdAt,
        document,
        simpleChangeRequest,
        isFirst,
        imagesCount,
        permissionsBundle
)
