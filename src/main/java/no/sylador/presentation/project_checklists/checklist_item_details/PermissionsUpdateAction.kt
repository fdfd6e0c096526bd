package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

import no.sylador.domain.repository.checklists.model.ChecklistItemDetails

class PermissionsUpdateAction(
    private val details: ChecklistItemDetails
) : ViewAction<ChecklistItemDetailsView> {
    override fun run(view: ChecklistItemDetailsView) {
        val permissionsBundle = details.permissionsBundle
        // The title is enabled only when permissions allow it. Missing
        // permissions count as not editable.
        view.setTitleEnabled(permissionsBundle?.canEditName == true
        )
        // Missing permissions disable checking.
        view.setCheckable(permissionsBundle?.canCompleteChecklistItem == true)
    }
}
