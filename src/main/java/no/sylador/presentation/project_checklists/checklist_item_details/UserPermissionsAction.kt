package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.b_2.a_2

import no.sylador.domain.repository.checklists.model.ChecklistItemDetails

class UserPermissionsAction(
    private val details: ChecklistItemDetails
) : a_2<ChecklistItemDetailsView> {
    override fun run(view: ChecklistItemDetailsView) {
        val assignedUser = details.assignee
        val permissionsBundle = details.permissionsBundle
        val isTimeEditable = permissionsBundle?.isTimeEditable() ?: false
        // Needs check-edit permission plus either an assignee or time-edit permission. Null
        // permissions count as false.
        val isEditable = (details.permissionsBundle?.isCheckEditable() ?: false
                && (assignedUser != null || isTimeEditable)
                )
        view.setChecked(isEditable)
        // When not editable, the user and time fields keep whatever they showed before.
        if (isEditable) {
            view.showUser(assignedUser)
            view.setTimeEnabled(isTimeEditable)
        }
    }
}
