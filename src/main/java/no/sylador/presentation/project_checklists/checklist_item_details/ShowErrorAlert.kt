/*
 * A Mosby view action that passes its throwable to the view's alerts handler and does nothing when
 * alerts is null.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

class ShowErrorAlert(
        private val throwable: Throwable
) : ViewAction<ChecklistItemDetailsView> {

    override fun run(view: ChecklistItemDetailsView) {
        view.alerts?.handleError(throwable)
    }
}
