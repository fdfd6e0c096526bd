/*
 * Meta for project member check-in lists; both parts default to null, so it can be built without
 * arguments.
 */
package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.repository.check_in_out.model.ProjectMembersCheckInsMetaPermissionBundle

data class ProjectMembersCheckinsMeta constructor(
    val pagination: Pagination? = null,
    val permissionsBundle: ProjectMembersCheckInsMetaPermissionBundle? = null
) :  BaseMeta()
