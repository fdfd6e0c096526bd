/*
 * Rights to edit start or end dates and to add guests, all defaulting to false.
 */
package no.sylador.domain.repository.check_in_out.model

data class ProjectMembersCheckInsMetaPermissionBundle(
    val canModifyStartDate: Boolean = false,
    val canModifyEndDate: Boolean = false,
    val canAddGuest: Boolean = false
)
