package no.sylador.service.project_invitiation

/**
 * invitationId is passed with projectId to the repository call.
 */
data class ProjectResendInvitationServiceBundle(
    override val notificationId: Int,
    override val projectId: String,
    val invitationId: String
) : ProjectInvitationServiceBundle(notificationId, projectId)
