package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.b_2.a_2

object HideEmptyState : a_2<ChecklistItemDetailsView> {
  /**
   * Sets the checked state to false; ShowEmptyState passes true.
   */
  override fun run(view: ChecklistItemDetailsView) = view.setCheckedState(false)
}
