package no.sylador.service.project_invitiation

import no.sylador.core.mvp.bundle.MvpBundle

/**
 * Sealed, so the service's when branches stay exhaustive over the three subclasses.
 */
sealed class ProjectInvitationServiceBundle(
    open val notificationId: Int,
    open val projectId: String
) : MvpBundle()
