package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.b_2.a_2

object NotifyRemovedFromFavorites : a_2<ChecklistItemDetailsView> {
    override fun run(view: ChecklistItemDetailsView) {
        // When alerts is null the message is skipped without error.
        view.alerts?.showRemovedFromFavoritesMessage()
    }
}
