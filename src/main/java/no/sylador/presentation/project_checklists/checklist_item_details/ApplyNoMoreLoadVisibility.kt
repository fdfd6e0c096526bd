/*
 * A Mosby view action that passes its stored boolean straight to the view's no-more-load
 * visibility setter.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

class ApplyNoMoreLoadVisibility(
        private val flag: Boolean
) : ViewAction<ChecklistItemDetailsView> {

    override fun run(view: ChecklistItemDetailsView) {
        view.setNoMoreLoadVisibility(flag)
    }
}
