/*
 * Passes its flag straight to the add button, so true enables the button and false disables it.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

class SetBusy(private val enabled: Boolean) : ViewAction<ChecklistItemDetailsView> {
  override fun run(view: ChecklistItemDetailsView) = view.setAddButtonEnabled(enabled)
}
