/*
 * Sets the view checked only if completing is allowed and there is an assignee or spent-hour
 * tracking, with missing permissions counting as false. For example, completing allowed with no
 * assignee and no tracking gives false. Only when the result is true are the assignee shown and
 * time editing set.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

import no.sylador.domain.repository.checklists.model.ChecklistItemDetails

class UserPermissionsAction(
    private val details: ChecklistItemDetails
) : ViewAction<ChecklistItemDetailsView> {
    override fun run(view: ChecklistItemDetailsView) {
        val assignedUser = details.assignee
        val permissionsBundle = details.permissionsBundle
        val isTimeEditable = permissionsBundle?.canTrackSpentHours ?: false
        val isEditable = (details.permissionsBundle?.canCompleteChecklistItem ?: false
                && (assignedUser != null || isTimeEditable)
                )
        view.setChecked(isEditable)
        if (isEditable) {
            view.showUser(assignedUser)
            view.setTimeEnabled(isTimeEditable)
        }
    }
}
