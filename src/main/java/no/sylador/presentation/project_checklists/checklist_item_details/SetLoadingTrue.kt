/*
 * A stateless Mosby view action object that enables the view's add button, which SetLoadingFalse
 * reverses.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

object SetLoadingTrue : ViewAction<ChecklistItemDetailsView> {
    override fun run(view: ChecklistItemDetailsView) {
        view.setAddButtonEnabled(true)
    }
}
