package no.sylador.service.project_invitiation

/**
 * cancellationId is passed with projectId to the repository call.
 */
data class ProjectRejectInvitationServiceBundle(
    override val notificationId: Int,
    override val projectId: String,
    val cancellationId: String
) : ProjectInvitationServiceBundle(notificationId, projectId)
