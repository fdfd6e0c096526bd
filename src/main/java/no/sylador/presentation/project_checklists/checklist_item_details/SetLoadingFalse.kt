/*
 * A stateless Mosby view action object that disables the add button, the same call ClearLoading
 * makes.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

object SetLoadingFalse : ViewAction<ChecklistItemDetailsView> {
    override fun run(view: ChecklistItemDetailsView) {
        view.setAddButtonEnabled(false)
    }
}
