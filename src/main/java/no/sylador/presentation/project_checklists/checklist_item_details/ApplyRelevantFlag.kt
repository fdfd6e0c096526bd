/*
 * A Mosby view action that forwards its stored boolean unchanged to the view's loading-visibility
 * setter when it runs.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

class ApplyRelevantFlag(
        private val flag: Boolean
) : ViewAction<ChecklistItemDetailsView> {

    override fun run(view: ChecklistItemDetailsView) {
        view.setLoadingVisibility(flag)
    }
}
