/*
 * Sets the view's checked state to false, and ShowEmptyState sets it back to true.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

object HideEmptyState : ViewAction<ChecklistItemDetailsView> {
  override fun run(view: ChecklistItemDetailsView) = view.setCheckedState(false)
}
