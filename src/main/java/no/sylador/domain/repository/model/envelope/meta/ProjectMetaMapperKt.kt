/*
 * Converts remote project metadata into a ProjectMeta.
 */
package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteProjectMeta
import no.sylador.domain.repository.model.toRole

/**
 * Null role entries are dropped before mapping, and a missing list gives empty roles, never null.
 */
fun RemoteProjectMeta.toProjectMeta(): ProjectMeta {
    return ProjectMeta(roles = roles?.filterNotNull()?.map { it.toRole() } ?: emptyList())
}
