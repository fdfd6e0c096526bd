/*
 * A stateless Mosby view action object whose only effect is hiding the view's keyboard.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

object ShowDocuments : ViewAction<ChecklistItemDetailsView> {
    override fun run(view: ChecklistItemDetailsView) {
    view.hideKeyboard()
    }
}
