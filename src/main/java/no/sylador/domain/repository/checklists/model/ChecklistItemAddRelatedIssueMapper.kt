/*
 * Turns a domain request to link an issue into the remote model, copying only issueId.
 */
package no.sylador.domain.repository.checklists.model

import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistItemAddRelatedIssue

fun ChecklistItemAddRelatedIssue.toRemote(): RemoteChecklistItemAddRelatedIssue {
    return RemoteChecklistItemAddRelatedIssue(
        issueId = issueId
    )
}
