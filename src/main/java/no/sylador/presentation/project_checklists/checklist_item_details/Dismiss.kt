package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.b_2.a_2

object Dismiss : a_2<ChecklistItemDetailsView> {
  /**
   * Hides the dialog through the view; carries no state of its own.
   */
  override fun run(view: ChecklistItemDetailsView) = view.hideDialog()
}
