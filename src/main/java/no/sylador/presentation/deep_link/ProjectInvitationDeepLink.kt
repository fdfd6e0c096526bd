/*
 * An invitation link whose two constructor arguments are both optional and default to null.
 */
package no.sylador.presentation.deep_link

class ProjectInvitationDeepLink(projectId: String? = null, invitationId: String? = null) : DeepLink()
