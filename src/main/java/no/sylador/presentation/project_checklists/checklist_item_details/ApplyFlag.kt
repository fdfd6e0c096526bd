/*
 * Shows or hides the view's loading indicator, using the flag given at construction.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

class ApplyFlag(private val visible: Boolean) : ViewAction<ChecklistItemDetailsView> {
  override fun run(view: ChecklistItemDetailsView) {
    view.setLoadingVisible(visible)
  }
}
