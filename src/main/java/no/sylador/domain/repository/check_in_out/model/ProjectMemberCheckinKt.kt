/*
 * Maps a remote project member check-in record to the local model, converting the nested roles,
 * latest check-in and permissions with their own mappers.
 */
package no.sylador.domain.repository.check_in_out.model

import no.sylador.domain.data.remote.endpoint.checkIns.model.RemoteProjectMemberCheckin
import no.sylador.domain.repository.model.toRole

/**
 * A null remote isGuest becomes false, while null roles, check-in or permissions stay null rather
 * than empty.
 */
fun RemoteProjectMemberCheckin.toProjectMemberCheckIn() = ProjectMemberCheckIn(
    id = this.id,
    firstName = this.firstName,
    lastName = this.lastName,
    username = this.username,
    archived = this.archived,
    companyName = this.companyName,
    occupation = this.occupation,
    isGuest = this.isGuest ?: false,
    roles = this.roles?.map { it.toRole() },
    latestCheckin = this.latestCheckin?.toLocal(),
    permissionsBundle = this.permissionsBundle?.toLocal()
)
