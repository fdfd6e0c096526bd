package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.b_2.a_2

import no.sylador.domain.repository.checklists.model.ChecklistItemDetails

class PermissionsUpdateAction(
    private val details: ChecklistItemDetails
) : a_2<ChecklistItemDetailsView> {
    override fun run(view: ChecklistItemDetailsView) {
        val permissionsBundle = details.permissionsBundle
        // The title is enabled only when permissions allow it and actualCost is non-null. Missing
        // permissions count as not editable.
        view.setTitleEnabled(permissionsBundle?.isTitleEditable() == true
                && details.actualCost != null
        )
        // Missing permissions disable checking.
        view.setCheckable(permissionsBundle?.isCheckable() == true)
    }
}
