package no.sylador.domain.repository.issues.model.issue

import no.sylador.domain.data.remote.endpoint.issues.model.entry.RemoteIssueWithEntries
import no.sylador.domain.repository.change_requests.model.toLocal
import no.sylador.domain.repository.issues.model.toLocal
import no.sylador.domain.repository.issues.model.entry.toEntry

/**
 * Maps remote structure into local given structure.
 */
fun RemoteIssueWithEntries.toIssueWithEntries() =
    IssueWithEntries(
        changeRequest = this.changeRequest?.toLocal(),
        entries = this.entries?.map { remoteEntry ->
            remoteEntry.toEntry()
        },
        usersInIssue = this.usersInIssue?.map { user ->
            user.toLocal()
        },
        permissionsBundle = permissionsBundle?.toIssueChatPermissionsBundle(),
        totalTasksCount = this.totalTasksCount ?: 0,
        openTasksCount = this.openTasksCount ?: 0,
        totalChangeRequestsCount = totalChangeRequestsCount,
        isPrivate = isPrivate,
        categories = this.categories?.map { it.toIssueCategory() } ?: emptyList(),
        isFavorite = this.isFavorite ?: false,
    )
