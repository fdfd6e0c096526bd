/*
 * Display name and email of one invitation candidate; either may be null.
 */
package no.sylador.presentation.project_members_invitation

data class ProjectMemberInvitationItemModel(val name: String?, val email: String?)
