/*
 * Holds an immutable snapshot of one checklist node, linked to another by parentId. It carries its
 * naming and position, its status and last change time, item counts per status and in total,
 * related issue, document and image counts, progress and permissions. Every field is nullable
 * except type and the three flags hasDatesConflict, isOffSchedule and isFavorite, which must
 * always be given.
 */
package no.sylador.domain.repository.checklists.model

import no.sylador.domain.repository.model.BaseModel

import org.joda.time.DateTime

data class ChecklistNode(
        val id: String?,
        val parentId: String?,
        val type: ChecklistType,
        val name: String?,
        val positionName: String?,
        val position: Int?,
        val status: ChecklistStatus?,
        val lastStatusUpdateAt: DateTime?,
        val relatedDocumentFolderId: String?,
        val relatedIssuesCount: Int?,
        val openItemsCount: Int?,
        val completeItemsCount: Int?,
        val verifiedItemsCount: Int?,
        val inProgressItemsCount: Int?,
        val totalItemsCount: Int?,
        val relatedDocumentsCount: Int?,
        val imagesCount: Int?,
        val progress: Int?,
        val isParentOfChecklistItems: Boolean?,
        val permissionsBundle: ChecklistNodePermissionsBundle?,
        val hasDatesConflict: Boolean,
        val isOffSchedule: Boolean,
        val isFavorite: Boolean
) : BaseModel()
