/*
 * Maps a server invitation to InvitedProject and renames projectId and projectName to id and name.
 * The thumbnail and company go through their own mappers only when present, and otherwise stay
 * null.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.data.remote.endpoint.projects.model.RemoteInvitedProject
import no.sylador.domain.repository.files.model.toFileImage

object InvitedProjectMapper {
    fun toInvitedProject(remote: RemoteInvitedProject): InvitedProject {
        return InvitedProject(
                id = remote.projectId,
                name = remote.projectName,
                thumbnail = remote.thumbnail?.toFileImage(),
                invitedAt = remote.invitedAt,
                confirmationKey = remote.confirmationKey,
                cancellationId = remote.cancellationId,
                simpleCompany = remote.company?.let(SimpleCompanyMapper::toSimpleCompany)
        )
    }
}
