/*
 * Calls finishView on the view when run, and no field values are reset here.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

object Reset : ViewAction<ChecklistItemDetailsView> {
    override fun run(view: ChecklistItemDetailsView) = view.finishView()
}
