package no.sylador.domain.repository.project_members.model

import no.sylador.domain.data.remote.endpoint.project_members.model.RemoteMemberForResourcePermissionsBundle

/**
 * Map the network version of the permissions bundle to the local version of the same.
 */
fun RemoteMemberForResourcePermissionsBundle.toLocal() = MemberForResourcePermissionsBundle(
        canAssign ?: false
)
