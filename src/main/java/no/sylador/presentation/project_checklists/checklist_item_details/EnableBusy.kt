/*
 * Enables the view's add button; EnableEditing, EnableLoading and ShowBusyOverlay make the same
 * call.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

object EnableBusy : ViewAction<ChecklistItemDetailsView> {
  override fun run(view: ChecklistItemDetailsView) = view.setAddButtonEnabled(true)
}
