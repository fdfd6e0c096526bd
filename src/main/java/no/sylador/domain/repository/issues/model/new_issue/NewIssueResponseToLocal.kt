/*
 * Passes the reply's fields by position; since several are String?, reordering the constructor
 * parameters would swap values without a compile error.
 */
package no.sylador.domain.repository.issues.model.new_issue

import no.sylador.domain.data.remote.endpoint.issues.model.new_issue.RemoteNewIssueResponse

fun RemoteNewIssueResponse.toLocal() =
    NewIssueResponse(id, title, description, entryType, imageFileId, documentId)
