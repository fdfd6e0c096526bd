package no.sylador.domain.repository.checklists.model

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import no.sylador.core.extensions.floatToInt
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistNode
import no.sylador.presentation.project_checklists.adapter.checklist_item.ChecklistItemFlexibleItem
import no.sylador.presentation.project_checklists.adapter.checklist_item.ChecklistItemModel
import no.sylador.presentation.project_checklists.adapter.checklist_node_item.ChecklistNodeItemAdapterItem
import no.sylador.presentation.project_checklists.adapter.checklist_node_item.ChecklistNodeItemModel

/**
 * Builds the row for a single checklist item. Null id, parentId, sfi and name become empty
 * strings. A null status becomes UNKNOWN and a null bundle becomes a default
 * ChecklistNodePermissionsBundle. Items always use the inverse layout; hasEnabledOptions only
 * sets isEnabled.
 */
fun ChecklistNode.toChecklistItem(hasEnabledOptions: Boolean = true): AbstractFlexibleItem<*> =
    ChecklistItemFlexibleItem(
        ChecklistItemModel(
            id = id ?: "",
            parentId = parentId ?: "",
            title = positionName ?: "",
            subtitle = name ?: "",
            progress = progress,
            status = status ?: ChecklistStatus.UNKNOWN,
            lastStatusUpdateAt = lastStatusUpdateAt,
            inverse = true,
            isEnabled = hasEnabledOptions,
            isWarningIconVisible = hasDatesConflict,
            isOffSchedule = isOffSchedule,
            permissionsBundle = permissionsBundle ?: ChecklistNodePermissionsBundle(),
            isFavorite = isFavorite
        )
    )

/**
 * Builds the row for a grouping node. A missing positionName shows as "-" rather than empty. A
 * node is a gap only when it has no id but does have a positionName. When
 * isParentOfChecklistItems is unknown it counts as true, so the node is treated as holding items.
 * Unlike toChecklistItem, id and name pass through as nullable.
 */
fun ChecklistNode.toChecklistNodeItem(hasEnabledOptions: Boolean = true): AbstractFlexibleItem<*> =
    ChecklistNodeItemAdapterItem(
        ChecklistNodeItemModel(
            id = id,
            status = status ?: ChecklistStatus.UNKNOWN,
            title = positionName ?: "-",
            position = position,
            subtitle = name,
            progress = progress,
            completeCount = completeItemsCount,
            verifiedCount = verifiedItemsCount,
            inProgressCount = inProgressItemsCount,
            incompleteCount = openItemsCount,
            isGap = id == null && positionName != null,
            isParentOfChecklistItems = isParentOfChecklistItems ?: true,
            permissionsBundle = permissionsBundle ?: ChecklistNodePermissionsBundle(),
            hasEnabledOptions = hasEnabledOptions,
            isWarningIconVisible = hasDatesConflict,
            isOffSchedule = isOffSchedule
        )
    )

/**
 * Progress is converted with floatToInt only when present, so a missing value stays null. The
 * three flags hasDatesConflict, isOffSchedule and isFavorite default to false, so later mappers
 * get non-null booleans. A missing permissions bundle stays null here; the row mappers then
 * replace it with a default.
 */
fun RemoteChecklistNode.toLocal(): ChecklistNode =
    ChecklistNode(
        id = id,
        parentId = parentId,
        type = type.run(ChecklistTypeMapper::toDomain),
        name = name,
        positionName = positionName,
        position = position,
        status = status.run(ChecklistStatusMapper::toLocal),
        lastStatusUpdateAt = lastStatusUpdateAt,
        relatedDocumentFolderId = relatedDocumentFolderId,
        relatedIssuesCount = relatedIssuesCount,
        openItemsCount = openItemsCount,
        completeItemsCount = completeItemsCount,
        verifiedItemsCount = verifiedItemsCount,
        inProgressItemsCount = inProgressItemsCount,
        totalItemsCount = totalItemsCount,
        relatedDocumentsCount = relatedDocumentsCount,
        imagesCount = imagesCount,
        progress = progress?.run(::floatToInt),
        isParentOfChecklistItems = isParentOfChecklistItems,
        permissionsBundle = permissionsBundle?.toLocal(),
        hasDatesConflict = hasDatesConflict ?: false,
        isOffSchedule = isOffSchedule ?: false,
        isFavorite = isFavorite ?: false
    )
