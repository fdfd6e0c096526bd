/*
 * Maps remote member check-in metadata to the repository model through repository-layer extension
 * converters.
 */
package no.sylador.domain.data.remote.endpoint.model.envelope.meta

import no.sylador.domain.repository.check_in_out.model.toLocal
import no.sylador.domain.repository.model.envelope.meta.ProjectMembersCheckinsMeta
import no.sylador.domain.repository.model.envelope.meta.toPagination

/**
 * Absent remote fields stay null, because each converter runs only behind a safe call.
 */
fun toProjectMembersCheckinsMeta(
    remoteProjectMembersCheckinsMeta: RemoteProjectMembersCheckinsMeta
) = ProjectMembersCheckinsMeta(
    pagination = remoteProjectMembersCheckinsMeta.pagination?.toPagination(),
    permissionsBundle =
    remoteProjectMembersCheckinsMeta.permissionsBundle?.toLocal()
)
