package no.sylador.domain.repository.project_members.model

import no.sylador.domain.data.remote.endpoint.project_members.model.RemoteProjectMember
import no.sylador.domain.repository.model.toRole
import no.sylador.util.flexible_adapter.item.project_member_item.ProjectMemberItemModel

/**
 * Map [this] local instance of a [ProjectMember] to its corresponding view version as [ProjectMemberItemModel].
 * @return [ProjectMemberItemModel] an instance of the list element of how a project member is rendered in a list.
 */
fun ProjectMember.toItemModel(): ProjectMemberItemModel {

    // The text to display in the initials part; falls back to the username's first character.
    val initials = if ("${firstName?.firstOrNull() ?: ""}${lastName?.firstOrNull() ?: ""}".trim().isEmpty()) {
        "${username?.firstOrNull()}"
    } else {
        "${firstName?.firstOrNull() ?: ""}${lastName?.firstOrNull() ?: ""}"
    }

    // The text to display at the name part. Display name.
    val displayName = if ("${firstName ?: ""} ${lastName ?: ""}".isBlank()) {
        // Reached when both name parts are null or empty, so displayName is null if username is
        // null too. Otherwise a missing part leaves a space: "Ola" with no last name gives "Ola ".
        username
    } else {
        "${firstName ?: ""} ${lastName ?: ""}"
    }

    // Every item starts selected with the member's data (and row actions) shown, as on the members
    // screen. Null text fields become empty, and a
    // null disabled counts as active.
    return ProjectMemberItemModel(
            id = id,
            initials = initials,
            displayName = displayName,
            email = username ?: "",
            roles = roles ?: listOf(),
            shouldDisplayMemberData = true,
            phone = phone ?: "",
            companyName = companyName ?: "",
            occupation = occupation ?: "",
            shouldBeSelected = true,
            isDisabled = disabled ?: false
    )
}

/**
 * Simply map network [RemoteProjectMember] to a local [ProjectMember].
 * @return a local [ProjectMember] instance whose main props are a mirror of the [RemoteProjectMember].
 */
fun RemoteProjectMember.toLocal(): ProjectMember {
    // Null roles and a null permissions bundle stay null here. A present bundle whose canAssign is
    // null gets false.
    return ProjectMember(
            id = id,
            username = username,
            firstName = firstName,
            lastName = lastName,
            roles = roles?.map {
                it.toRole()
            },
            disabled = disabled,
            phone = phone,
            companyName = companyName,
            occupation = occupation,
            isInIssue = isInIssue,
            permissionsBundle = permissionsBundle?.toLocal()
    )
}
