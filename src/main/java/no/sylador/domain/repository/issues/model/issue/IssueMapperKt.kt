/*
 * Builds the domain issue from a remote issue by passing each nested part (images, change request,
 * checklist item, categories, status) to its own mapper and defaulting missing counts and flags.
 */
package no.sylador.domain.repository.issues.model.issue

import no.sylador.domain.data.remote.endpoint.issues.model.RemoteIssue
import no.sylador.domain.repository.change_requests.model.toLocal
import no.sylador.domain.repository.checklists.model.toLocal
import no.sylador.domain.repository.files.model.toFileImage

/**
 * Comment counts default to 0 and the private and favorite flags default to false. The nested
 * objects and the category list stay null when absent, because each mapper runs only behind a safe
 * call. The remote large image becomes sourceImage.
 */
fun RemoteIssue.toIssue() =
    Issue(
        id = this.id,
        uuid = this.uniqueId,
        title = this.title,
        dateChanged = this.dateChanged,
        dateCreated = this.dateCreated,
        description = this.description,
        totalComments = this.entriesTotalCount ?: 0,
        totalUnreadComments = this.entriesUnreadCount ?: 0,
        status = IssueStatusMapper.toIssueStatus(this.status),
        thumbnail = this.thumbnail?.toFileImage(),
        sourceImage = this.large?.toFileImage(),
        originalImage = this.original?.toFileImage(),
        changeRequest = this.simpleChangeRequest?.toLocal(),
        assignedChecklistNode = this.assignedChecklistItem?.toLocal(),
        categories = categories?.map { remote ->
            remote.toIssueCategory()
        },
        isPrivate = this.isPrivate ?: false,
        isFavorite = this.isFavorite ?: false,
    )
