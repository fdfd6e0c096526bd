/*
 * A stateless Mosby view action object that disables the view's add button.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

object ClearLoading : ViewAction<ChecklistItemDetailsView> {
    override fun run(view: ChecklistItemDetailsView) {
        view.setAddButtonEnabled(false)
    }
}
