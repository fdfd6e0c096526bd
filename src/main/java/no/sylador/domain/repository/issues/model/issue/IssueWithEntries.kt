package no.sylador.domain.repository.issues.model.issue

import no.sylador.domain.repository.change_requests.model.ChangeRequest
import no.sylador.domain.repository.issues.model.UserInIssue
import no.sylador.domain.repository.issues.model.entry.Entry
import no.sylador.domain.repository.model.BaseModel

/**
 * Holds an issue's change request, entries, users, permissions and categories.
 */
data class IssueWithEntries(
    val changeRequest: ChangeRequest?,
    val entries: List<Entry>?,
    val usersInIssue: List<UserInIssue>?,
    val permissionsBundle: IssueChatPermissionsBundle?,
    val totalTasksCount: Int,
    val openTasksCount: Int,
    val categories: List<IssueCategory>,
    val totalChangeRequestsCost: Double? = null,
    val totalChangeRequestsCount: Int? = null,
    val isPrivate: Boolean? = null,
    val isFavorite: Boolean = false,
) : BaseModel()
