/*
 * Shows the removed-from-favorites message through the view's alerts; when alerts is null, the
 * safe call shows nothing.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

object NotifyRemovedFromFavorites : ViewAction<ChecklistItemDetailsView> {
    override fun run(view: ChecklistItemDetailsView) {
        view.alerts?.showRemovedFromFavoritesMessage()
    }
}
