/*
 * Per-member check-in and check-out rights; both default to false.
 */
package no.sylador.domain.repository.check_in_out.model

data class ProjectMemberCheckinPermissionBundle(
    val canCheckin: Boolean = false,
    val canCheckout: Boolean = false
)
