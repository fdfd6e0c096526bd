/*
 * A stateless Mosby view action object that clears the view's status text by passing null.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

object ClearSelection : ViewAction<ChecklistItemDetailsView> {
    override fun run(view: ChecklistItemDetailsView) {
        view.setStatusText(null)
    }
}
