/*
 * A stateless Mosby view action object that tells the view to refresh its list.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

object NotifyChanged : ViewAction<ChecklistItemDetailsView> {
    override fun run(view: ChecklistItemDetailsView) {
        view.refreshList()
    }
}
