/*
 * A stateless Mosby view action object that shows the added-to-favorites message, or nothing when
 * the view's alerts is null.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

object ShowFavoritesMessage : ViewAction<ChecklistItemDetailsView> {
    override fun run(view: ChecklistItemDetailsView) {
        view.alerts?.showAddedToFavoritesMessage()
    }
}
