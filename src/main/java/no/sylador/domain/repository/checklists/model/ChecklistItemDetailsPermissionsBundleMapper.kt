/*
 * Converts the remote permission flags for a checklist item's detail view into the domain bundle,
 * turning every missing flag into false so that a permission the server leaves out denies the
 * action.
 */
package no.sylador.domain.repository.checklists.model

import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistItemDetailsPermissionsBundle

/**
 * Every field follows the same rule: null becomes false, and an explicit true or false passes
 * through. For example, canVerify = null gives canVerify = false, while canVerify = true stays
 * true.
 */
fun RemoteChecklistItemDetailsPermissionsBundle.toLocal(): ChecklistItemDetailsPermissionsBundle {
    // Two names differ between the sides: canAdvancedTrackSpentHours fills
    // canAdvancedTrackTimeSpent, and canEditRelevantUrl fills canEditRelevantURL, so renaming a
    // field on either side needs this pairing kept in step. All arguments are named, so their
    // order here need not match the constructor's declaration order.
    return ChecklistItemDetailsPermissionsBundle(
        canAddFile = canAddFile ?: false,
        canAddImage = canAddImage ?: false,
        canArchive = canArchive ?: false,
        canAssignIssue = canAssignIssue ?: false,
        canChangeAssignee = canChangeAssignee ?: false,
        canChangePlannedStartDate = canChangePlannedStartDate ?: false,
        canChangeDeadline = canChangeDeadline ?: false,
        canChangePlannedHours = canChangePlannedHours ?: false,
        canChangeProgress = canChangeProgress ?: false,
        canEditPlannedCostValue = canEditPlannedCostValue ?: false,
        canEditActualCostValue = canEditActualCostValue ?: false,
        canComplete = canComplete ?: false,
        canCompleteChecklistItem = canCompleteChecklistItem ?: false,
        canCreateRelatedDocumentsFolder = canCreateRelatedDocumentsFolder ?: false,
        canDisable = canDisable ?: false,
        canDisableOrEnableChecklistItem = canDisableOrEnableChecklistItem ?: false,
        canEditComment = canEditComment ?: false,
        canEditDescription = canEditDescription ?: false,
        canEditName = canEditName ?: false,
        canEditSfi = canEditSfi ?: false,
        canEnable = canEnable ?: false,
        canOpen = canOpen ?: false,
        canReject = canReject ?: false,
        canSetInProgressStatus = canSetInProgressStatus ?: false,
        canTrackSpentHours = canTrackSpentHours ?: false,
        canAdvancedTrackTimeSpent = canAdvancedTrackSpentHours ?: false,
        canUndoChecklistItem = canUndoChecklistItem ?: false,
        canUnverify = canUnverify ?: false,
        canVerify = canVerify ?: false,
        canViewAssignee = canViewAssignee ?: false,
        canViewPlannedStartDate = canViewPlannedStartDate ?: false,
        canViewDeadline = canViewDeadline ?: false,
        canViewInProgressStatus = canViewInProgressStatus ?: false,
        canViewPlannedHours = canViewPlannedHours ?: false,
        canViewProgress = canViewProgress ?: false,
        canViewPlannedCostValue = canViewPlannedCostValue ?: false,
        canViewActualCostValue = canViewActualCostValue ?: false,
        canViewRelatedIssues = canViewRelatedIssues ?: false,
        canViewSpentHours = canViewSpentHours ?: false,
        canViewVerifiedStatus = canViewVerifiedStatus ?: false,
        canEditParent = canEditParent ?: false,
        canEditRelevantURL = canEditRelevantUrl ?: false,
        canAssignTasks = canAssignTasks ?: false,
        canViewRelatedTasks = canViewRelatedTasks ?: false
    )
}
