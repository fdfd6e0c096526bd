/*
 * Enables the view's add button and leaves the loading indicator alone, since only ApplyFlag sets
 * that.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

object EnableLoading : ViewAction<ChecklistItemDetailsView> {
    override fun run(view: ChecklistItemDetailsView) = view.setAddButtonEnabled(true)
}
