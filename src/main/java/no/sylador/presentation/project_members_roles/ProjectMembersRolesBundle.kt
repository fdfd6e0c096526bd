/*
 * Arguments: the project whose roles load, plus email and name returned in the result.
 */
package no.sylador.presentation.project_members_roles

import no.sylador.core.mvp.bundle.ProjectIdBundle

data class ProjectMembersRolesBundle(override var projectId: String, val email: String, val name: String?) : ProjectIdBundle()
