package no.sylador.domain.repository.project_members.model

import no.sylador.domain.data.remote.endpoint.project_members.model.RemoteMembersForResourceReferer
import no.sylador.domain.repository.project_members.model.MembersForResourceReferer.*

/**
 * Map the [this] local enum of a certain request referer to the corresponding remote request referer.
 * @return the [RemoteMembersForResourceReferer] associated with our [this] local [MembersForResourceReferer].
 */
fun MembersForResourceReferer.toRemote(): RemoteMembersForResourceReferer {
    // No else branch, so a new local referer will not compile until it is mapped here.
    return when (this) {
        CREATE_TASK -> RemoteMembersForResourceReferer.CREATE_TASK
        // Edits are sent as CREATE_TASK, so the request cannot tell an edit from a create.
        EDIT_TASK -> RemoteMembersForResourceReferer.CREATE_TASK
        CHECKLIST -> RemoteMembersForResourceReferer.CHECKLIST
        ADD_MEMBER -> RemoteMembersForResourceReferer.ADD_MEMBER
        // Filtering is sent as plain CHECKLIST.
        FILTER_CHECKLIST -> RemoteMembersForResourceReferer.CHECKLIST
    }
}
