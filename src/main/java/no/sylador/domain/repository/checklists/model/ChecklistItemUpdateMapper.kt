/*
 * Converts each single-field checklist item update, plus the batch assignee, due date and start
 * date updates for checklist nodes, into its remote request. Each mapper copies exactly one value
 * and passes it, null included, into GsonForceNull rather than setting it directly, so every
 * remote request type here takes that wrapper as its field.
 */
package no.sylador.domain.repository.checklists.model

import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistItemActualCostUpdate
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistItemAssigneeUpdate
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistItemCommentUpdate
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistItemDescriptionUpdate
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistItemDueDateUpdate
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistItemNameUpdate
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistItemPlannedCostUpdate
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistItemProgressUpdate
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistItemRelevantUrlUpdate
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistItemSfiUpdate
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistItemStartDateUpdate
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistNodeBatchAssigneeUpdate
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistNodeBatchDueDateUpdate
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistNodeBatchStartDateUpdate
import no.sylador.util.serialization.GsonForceNull

/**
 * Every mapper uses an expression body, so its return type is inferred from the remote
 * constructor; changing a remote class therefore changes this function's public signature too.
 */
fun ChecklistItemActualCostUpdate.toRemote() =
    RemoteChecklistItemActualCostUpdate(
        actualCost = GsonForceNull(actualCost)
    )

fun ChecklistItemAssigneeUpdate.toRemote() =
    RemoteChecklistItemAssigneeUpdate(
        assigneeId = GsonForceNull(assigneeId)
    )

fun ChecklistItemCommentUpdate.toRemote() =
    RemoteChecklistItemCommentUpdate(
        comment = GsonForceNull(comment)
    )

fun ChecklistItemDescriptionUpdate.toRemote() =
    RemoteChecklistItemDescriptionUpdate(
        description = GsonForceNull(description)
    )

fun ChecklistItemDueDateUpdate.toRemote() =
    RemoteChecklistItemDueDateUpdate(
        dueDate = GsonForceNull(dueDate)
    )

fun ChecklistItemNameUpdate.toRemote() =
    RemoteChecklistItemNameUpdate(
        name = GsonForceNull(name)
    )

fun ChecklistItemPlannedCostUpdate.toRemote() =
    RemoteChecklistItemPlannedCostUpdate(
        plannedCost = GsonForceNull(plannedCost)
    )

fun ChecklistItemProgressUpdate.toRemote() =
    RemoteChecklistItemProgressUpdate(
        comment = GsonForceNull(progress)
    )

fun ChecklistItemRelevantUrlUpdate.toRemote() =
    RemoteChecklistItemRelevantUrlUpdate(
        relevantUrl = GsonForceNull(relevantUrl)
    )

fun ChecklistItemSfiUpdate.toRemote() =
    RemoteChecklistItemSfiUpdate(
        sfi = GsonForceNull(sfi)
    )

/**
 * The domain field startDate fills the remote field plannedStartDate, while the batch start date
 * update below keeps the name startDate on both sides.
 */
fun ChecklistItemStartDateUpdate.toRemote() =
    RemoteChecklistItemStartDateUpdate(
        plannedStartDate = GsonForceNull(startDate)
    )

/**
 * The three batch mappers from here on target checklist nodes rather than a single item, but wrap
 * their values in GsonForceNull the same way.
 */
fun ChecklistNodeBatchAssigneeUpdate.toRemote() =
    RemoteChecklistNodeBatchAssigneeUpdate(
        assigneeId = GsonForceNull(assigneeId)
    )

fun ChecklistNodeBatchDueDateUpdate.toRemote() =
    RemoteChecklistNodeBatchDueDateUpdate(
        dueDate = GsonForceNull(dueDate)
    )

fun ChecklistNodeBatchStartDateUpdate.toRemote() =
    RemoteChecklistNodeBatchStartDateUpdate(
        startDate = GsonForceNull(startDate)
    )
