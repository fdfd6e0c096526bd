/*
 * Builds the remote resolve request from the domain request. Categories are reduced to their ids,
 * and a null list stays null.
 */
package no.sylador.domain.repository.issues.model

import no.sylador.domain.data.remote.endpoint.issues.model.RemoteResolveIssueRequest

fun ResolveIssueRequest.toRemote(): RemoteResolveIssueRequest = RemoteResolveIssueRequest(
        description,
        categories?.map { it.id }
)
