/*
 * Holds the display and selection state of one project member for a list row. Equality and hashing
 * come from every constructor property, while isManager, declared in the body, is left out of
 * them.
 */
package no.sylador.util.flexible_adapter.item.project_member_item

import no.sylador.domain.repository.model.BaseModel
import no.sylador.domain.repository.model.Role

/**
 * isManager is set once at construction: true only when roles is non-null and contains
 * MASTER_BUILDER or SUPERVISOR, so a null or empty list gives false. The var flags can change
 * later, and that also changes equals and hashCode.
 */
data class ProjectMemberItemModel(

        val id: String? = null,

        val initials: String? = null,

        val displayName: String? = null,

        val email: String? = null,

        val roles: List<Role>? = null,

        var isLocked: Boolean = false,

        var shouldBeSelected: Boolean = false,

        val phone: String? = null,

        val companyName: String? = null,

        val occupation: String? = null,

        val shouldDisplayMemberData: Boolean = false,

        val isInIssue: Boolean = false,

        var canBeSelected: Boolean = true,

        val hasAcceptedInvitation: Boolean = true,

        val canCancel: Boolean = false,

        val canResend: Boolean = false,

        val invitedOn: String? = null,

        val isDisabled: Boolean = false,

        var hideOptions: Boolean = false

) : BaseModel() {

    // master builders and supervisors are considered managers
    val isManager: Boolean = roles?.contains(Role.MASTER_BUILDER) == true ||
            roles?.contains(Role.SUPERVISOR) == true ||
            roles?.contains(Role.SUPERVISOR) == true

}
