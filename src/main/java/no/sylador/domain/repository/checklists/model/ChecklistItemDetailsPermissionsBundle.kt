package no.sylador.domain.repository.checklists.model

import no.sylador.domain.repository.model.BaseModel

/**
 * What the current user may see and do on one checklist item; every flag defaults to false.
 */
data class ChecklistItemDetailsPermissionsBundle(
    val canAddFile: Boolean = false,
    val canAddImage: Boolean = false,
    val canArchive: Boolean = false,
    val canAssignIssue: Boolean = false,
    val canChangeAssignee: Boolean = false,
    val canChangePlannedStartDate: Boolean = false,
    val canChangeDeadline: Boolean = false,
    val canChangePlannedHours: Boolean = false,
    val canChangeProgress: Boolean = false,
    val canEditPlannedCostValue: Boolean = false,
    val canEditActualCostValue: Boolean = false,
    val canComplete: Boolean = false,
    val canCompleteChecklistItem: Boolean = false,
    val canCreateRelatedDocumentsFolder: Boolean = false,
    val canDisable: Boolean = false,
    val canDisableOrEnableChecklistItem: Boolean = false,
    val canEditComment: Boolean = false,
    val canEditDescription: Boolean = false,
    val canEditName: Boolean = false,
    val canEditSfi: Boolean = false,
    val canEnable: Boolean = false,
    val canOpen: Boolean = false,
    val canReject: Boolean = false,
    val canSetInProgressStatus: Boolean = false,
    val canTrackSpentHours: Boolean = false,
    val canAdvancedTrackTimeSpent: Boolean = false,
    val canUndoChecklistItem: Boolean = false,
    val canUnverify: Boolean = false,
    val canVerify: Boolean = false,
    val canViewAssignee: Boolean = false,
    val canViewPlannedStartDate: Boolean = false,
    val canViewDeadline: Boolean = false,
    val canViewInProgressStatus: Boolean = false,
    val canViewPlannedHours: Boolean = false,
    val canViewProgress: Boolean = false,
    val canViewPlannedCostValue: Boolean = false,
    val canViewActualCostValue: Boolean = false,
    val canViewRelatedIssues: Boolean = false,
    val canViewSpentHours: Boolean = false,
    val canViewVerifiedStatus: Boolean = false,
    val canEditParent: Boolean = false,
    val canEditRelevantURL: Boolean = false,
    val canAssignTasks: Boolean = false,
    val canViewRelatedTasks: Boolean = false
) : BaseModel()
