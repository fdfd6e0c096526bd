/*
 * Turns permission flags into the local ChecklistNodePermissionsBundle. One path maps the remote
 * bundle field by field. The other builds a bundle from two local bundles. In both, a null flag or
 * a null source bundle becomes false, so a permission that is absent denies the action.
 */
package no.sylador.domain.repository.checklists.model

import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistNodePermissionsBundle

/**
 * Each nullable remote flag is copied under the same name and null becomes false. The three
 * batch-edit flags are mapped here as well.
 */
fun RemoteChecklistNodePermissionsBundle.toLocal() =
    ChecklistNodePermissionsBundle(
        canArchive = this.canArchive ?: false,
        canEditName = this.canEditName ?: false,
        canEditSfi = this.canEditSfi ?: false,
        canAddNode = this.canAddNode ?: false,
        canAddChecklistItem = this.canAddChecklistItem ?: false,
        canAddChecklist = this.canAddChecklist ?: false,
        canInsertBefore = this.canInsertBefore ?: false,
        canInsertAfter = this.canInsertAfter ?: false,
        canComplete = this.canComplete ?: false,
        canVerify = this.canVerify ?: false,
        canEnable = this.canEnable ?: false,
        canDisable = this.canDisable ?: false,
        canSetInProgressStatus = this.canSetInProgressStatus ?: false,
        canUnverify = this.canUnverify ?: false,
        canReject = this.canReject ?: false,
        canOpen = this.canOpen ?: false,
        canBatchEditDueDate = this.canBatchEditDueDate ?: false,
        canBatchEditPlannedStartDate = this.canBatchEditPlannedStartDate ?: false,
        canBatchEditAssignee = this.canBatchEditAssignee ?: false
    )

/**
 * Archive, name, SFI and status flags (complete, verify, enable, disable, in progress, unverify,
 * reject, open) come from the item-details bundle, while the add and insert flags come from the
 * node bundle. For example, with only node permissions given, canAddNode may be true while
 * canComplete is false. The batch-edit flags are not passed, so they take whatever default the
 * constructor declares.
 */
fun mergePermissions(
    checklistItemDetailsPermissions: ChecklistItemDetailsPermissionsBundle?,
    checklistNodePermissions: ChecklistNodePermissionsBundle?
) =
    ChecklistNodePermissionsBundle(
        canArchive = checklistItemDetailsPermissions?.canArchive ?: false,
        canEditName = checklistItemDetailsPermissions?.canEditName ?: false,
        canEditSfi = checklistItemDetailsPermissions?.canEditSfi ?: false,
        canAddNode = checklistNodePermissions?.canAddNode ?: false,
        canAddChecklistItem = checklistNodePermissions?.canAddChecklistItem ?: false,
        canAddChecklist = checklistNodePermissions?.canAddChecklist ?: false,
        canInsertBefore = checklistNodePermissions?.canInsertBefore ?: false,
        canInsertAfter = checklistNodePermissions?.canInsertAfter ?: false,
        canComplete = checklistItemDetailsPermissions?.canComplete ?: false,
        canVerify = checklistItemDetailsPermissions?.canVerify ?: false,
        canEnable = checklistItemDetailsPermissions?.canEnable ?: false,
        canDisable = checklistItemDetailsPermissions?.canDisable ?: false,
        canSetInProgressStatus = checklistItemDetailsPermissions?.canSetInProgressStatus ?: false,
        canUnverify = checklistItemDetailsPermissions?.canUnverify ?: false,
        canReject = checklistItemDetailsPermissions?.canReject ?: false,
        canOpen = checklistItemDetailsPermissions?.canOpen ?: false
    )
