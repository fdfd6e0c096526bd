/*
 * Translates checklist statuses between the remote and local enums, decides which statuses may be
 * offered, and picks the string resource that labels each one. The five known statuses map
 * one-to-one in both directions, and anything else, including null, becomes UNKNOWN.
 */
package no.sylador.domain.repository.checklists.model

import no.sylador.R
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistStatus
import no.sylador.presentation.project_checklists.checklist_items.ChecklistItemsCustomizationPermissionsBundle

object ChecklistStatusMapper {

fun toLocal(remote: RemoteChecklistStatus?) =
    when (remote) {
        RemoteChecklistStatus.INCOMPLETE -> ChecklistStatus.INCOMPLETE
        RemoteChecklistStatus.IN_PROGRESS -> ChecklistStatus.IN_PROGRESS
        RemoteChecklistStatus.COMPLETE -> ChecklistStatus.COMPLETE
        RemoteChecklistStatus.VERIFIED -> ChecklistStatus.VERIFIED
        RemoteChecklistStatus.IRRELEVANT -> ChecklistStatus.IRRELEVANT
        else -> ChecklistStatus.UNKNOWN
    }

fun toRemote(local: ChecklistStatus?) =
    when (local) {
        ChecklistStatus.INCOMPLETE -> RemoteChecklistStatus.INCOMPLETE
        ChecklistStatus.IN_PROGRESS -> RemoteChecklistStatus.IN_PROGRESS
        ChecklistStatus.COMPLETE -> RemoteChecklistStatus.COMPLETE
        ChecklistStatus.VERIFIED -> RemoteChecklistStatus.VERIFIED
        ChecklistStatus.IRRELEVANT -> RemoteChecklistStatus.IRRELEVANT
        else -> RemoteChecklistStatus.UNKNOWN
    }

/**
 * IN_PROGRESS and VERIFIED are hidden only when the bundle is present and its view flag is
 * explicitly false. A null bundle or a null flag keeps them available, because null == false
 * evaluates to false.
 */
fun isStatusAvailable(
    status: ChecklistStatus,
    permissions: ChecklistItemsCustomizationPermissionsBundle?
): Boolean {
    val shouldHideInProgressStatus =
        status == ChecklistStatus.IN_PROGRESS &&
        permissions?.canViewInProgressStatus == false
    val shouldHideVerifiedStatus =
        status == ChecklistStatus.VERIFIED &&
            permissions?.canViewVerifiedStatus == false

    // UNKNOWN is never available, whatever the permissions say.
    return status != ChecklistStatus.UNKNOWN && !shouldHideInProgressStatus && !shouldHideVerifiedStatus
}

/**
 * A null or unrecognised status gets the unknown label, and INCOMPLETE is labelled with the open
 * string.
 */
fun getStatusResId(status: ChecklistStatus?): Int {
    return when(status) {
        ChecklistStatus.INCOMPLETE -> R.string.open_upper_case
        ChecklistStatus.IN_PROGRESS -> R.string.in_progress_upper_case
        ChecklistStatus.COMPLETE -> R.string.completed_upper_case
        ChecklistStatus.VERIFIED -> R.string.verified_upper_case
        ChecklistStatus.IRRELEVANT -> R.string.irrelevant_upper_case
        else -> R.string.unknown_upper_case
    }
}
}
