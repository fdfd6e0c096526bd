/*
 * Converts a checklist item's remote detail payload into the domain ChecklistItemDetails, field by
 * field. Counts, costs, hours, dates, text and flags are copied as they are. Nested values go
 * through their own mappers: status through ChecklistStatusMapper, each user through
 * toLocalSimpleUser, each image through toFileImage, and the permissions bundle through the
 * toLocal defined for RemoteChecklistItemDetailsPermissionsBundle.
 */
package no.sylador.domain.repository.checklists.model

import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistItemDetails
import no.sylador.domain.repository.files.model.toFileImage
import no.sylador.domain.repository.model.toLocalSimpleUser

/**
 * Nested fields mapped with a safe call stay null when absent rather than getting defaults, and an
 * absent images list stays null instead of becoming empty; relatedDocumentsFolder is the only
 * nested value handed to its mapper without a null check.
 */
fun RemoteChecklistItemDetails.toLocal(): ChecklistItemDetails = ChecklistItemDetails(
    id = id,
    name = name,
    positionName = positionName,
    sfi = sfi,
    position = position,
    imagesCount = imagesCount,
    relatedIssuesCount = relatedIssuesCount,
    relatedTasksCount = relatedTasksCount,
    openItemsCount = openItemsCount,
    completeItemsCount = completeItemsCount,
    verifiedItemsCount = verifiedItemsCount,
    relatedDocumentsCount = relatedDocumentsCount,
    progress = progress,
    plannedCost = plannedCost,
    actualCost = actualCost,
    relatedDocumentsFolder = RelatedDocumentsFolderMapper.toDomain(relatedDocumentsFolder),
    comment = comment,
    description = description,
    relevantUrl = relevantUrl,
    status = status?.run(ChecklistStatusMapper::toLocal),
    lastStatusUpdateAt = lastStatusUpdateAt,
    plannedStartDate = plannedStartDate,
    dueDate = dueDate,
    assignee = assignee?.toLocalSimpleUser(),
    completedBy = completedBy?.toLocalSimpleUser(),
    completedAt = completedAt,
    verifiedBy = verifiedBy?.toLocalSimpleUser(),
    verifiedAt = verifiedAt,
    startedBy = startedBy?.toLocalSimpleUser(),
    updatedBy = updatedBy?.toLocalSimpleUser(),
    updatedAt = updatedAt,
    images = images?.map { it.toFileImage() },
    permissionsBundle = permissionsBundle?.toLocal(),
    hoursPlanned = hoursPlanned,
    hoursSpent = hoursSpent,
    isOverdue = isOverdue,
    isFavorite = isFavorite
)
