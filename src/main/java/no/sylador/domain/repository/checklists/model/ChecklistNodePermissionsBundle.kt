/*
 * Holds the set of actions allowed on a checklist node, with one boolean flag per action.
 */
package no.sylador.domain.repository.checklists.model

import no.sylador.domain.repository.model.BaseModel

/**
 * Every flag defaults to false, so any permission not passed to the constructor is denied, and a
 * no-argument instance permits nothing.
 */
data class ChecklistNodePermissionsBundle(
    val canArchive: Boolean = false,
    val canEditName: Boolean = false,
    val canEditSfi: Boolean = false,
    val canAddNode: Boolean = false,
    val canAddChecklistItem: Boolean = false,
    val canAddChecklist: Boolean = false,
    val canInsertBefore: Boolean = false,
    val canInsertAfter: Boolean = false,
    val canComplete: Boolean = false,
    val canVerify: Boolean = false,
    val canEnable: Boolean = false,
    val canDisable: Boolean = false,
    val canSetInProgressStatus: Boolean = false,
    val canUnverify: Boolean = false,
    val canReject: Boolean = false,
    val canOpen: Boolean = false,
    val canBatchEditDueDate: Boolean = false,
    val canBatchEditPlannedStartDate: Boolean = false,
    val canBatchEditAssignee: Boolean = false
) : BaseModel()
