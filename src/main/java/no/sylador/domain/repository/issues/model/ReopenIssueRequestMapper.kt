/*
 * Builds the remote reopen request from the domain request, carrying only its description.
 */
package no.sylador.domain.repository.issues.model

import no.sylador.domain.data.remote.endpoint.issues.model.RemoteReopenIssueRequest

fun ReopenIssueRequest.toRemote(): RemoteReopenIssueRequest = RemoteReopenIssueRequest(description)
