/*
 * Builds the remote update request from the domain request, carrying only its message.
 */
package no.sylador.domain.repository.issues.model

import no.sylador.domain.data.remote.endpoint.issues.model.update_issue.RemoteUpdateIssueRequest

fun UpdateIssueRequest.toRemote(): RemoteUpdateIssueRequest = RemoteUpdateIssueRequest(message)
