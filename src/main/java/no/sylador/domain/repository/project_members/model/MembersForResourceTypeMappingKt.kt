package no.sylador.domain.repository.project_members.model

import no.sylador.domain.data.remote.endpoint.project_members.model.RemoteMembersForResourceType
import no.sylador.domain.repository.project_members.model.MembersForResourceType.*

/**
 * Map the local enum of each type of resource request to the corresponding remote enum with the
 * same name.
 * @return the [RemoteMembersForResourceType] with equivalent value to [this].
 */
fun MembersForResourceType.toRemote(): RemoteMembersForResourceType {
    // No else branch, so a new local type will not compile until mapped here. Names match one to
    // one, UNKNOWN included.
    return when (this) {
        ISSUE -> RemoteMembersForResourceType.ISSUE
        PROJECT -> RemoteMembersForResourceType.PROJECT
        CHECKLIST -> RemoteMembersForResourceType.CHECKLIST
        FORM -> RemoteMembersForResourceType.FORM
        UNKNOWN -> RemoteMembersForResourceType.UNKNOWN
    }
}
