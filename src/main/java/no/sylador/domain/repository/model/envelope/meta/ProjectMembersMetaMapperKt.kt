/*
 * Maps remote project-members metadata into the domain model and hands roles and the permissions
 * bundle to their own mappers.
 */
package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.data.remote.endpoint.model.RemoteRole
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteProjectMembersMeta
import no.sylador.domain.repository.model.toRole

/**
 * Unlike the other meta mappers shown, missing pagination, roles or permissions stay null here,
 * and only the two flags default to false.
 */
fun RemoteProjectMembersMeta.toProjectMembersMeta(): ProjectMembersMeta =
    ProjectMembersMeta(
        pagination = pagination?.toPagination(),
        roles = roles?.map(RemoteRole::toRole),
        isBillable = billable ?: false,
        isSpectator = isSpectator ?: false,
        permissionsBundle = permissionsBundle?.toRolePermissionsBundle()
    )
