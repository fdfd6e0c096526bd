/*
 * A Mosby view action that sets the refreshing state on the view's plugin registry to its stored
 * flag.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

class ApplyNotificationFlag(
        private val flag: Boolean
) : ViewAction<ChecklistItemDetailsView> {

    override fun run(view: ChecklistItemDetailsView) {
        view.getPluginRegistry().setRefreshing(flag)
    }
}
