/*
 * Sets the view's checked state to true, while HideEmptyState is its counterpart that sets it to
 * false.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

object ShowEmptyState : ViewAction<ChecklistItemDetailsView> {
  override fun run(view: ChecklistItemDetailsView) = view.setCheckedState(true)
}
