package no.sylador.service.project_invitiation

/**
 * confirmationKey is passed with projectId to the repository call.
 */
data class ProjectAcceptInvitationServiceBundle(
    override val notificationId: Int,
    override val projectId: String,
    val confirmationKey: String
) : ProjectInvitationServiceBundle(notificationId, projectId)
