/*
 * Converts to the remote request, sending an empty list instead of null when membersToAdd is
 * missing.
 */
package no.sylador.domain.repository.issues.model

import no.sylador.domain.data.remote.endpoint.issues.model.RemoteAddMembersToIssue

fun AddMembersToIssue.toRemote(): RemoteAddMembersToIssue =
    RemoteAddMembersToIssue(
        membersToAdd = membersToAdd.orEmpty()
    )
