package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.b_2.a_2

object ShowEmptyState : a_2<ChecklistItemDetailsView> {
  /**
   * Sets the checked state to true; HideEmptyState passes false.
   */
  override fun run(view: ChecklistItemDetailsView) = view.setCheckedState(true)
}
