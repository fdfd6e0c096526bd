/*
 * Only asks the view to show the keyboard and clears no field values itself.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

object ResetFields : ViewAction<ChecklistItemDetailsView> {
  override fun run(view: ChecklistItemDetailsView) = view.showKeyboard()
}
