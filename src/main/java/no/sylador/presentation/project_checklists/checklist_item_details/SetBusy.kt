package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.b_2.a_2

class SetBusy(private val enabled: Boolean) : a_2<ChecklistItemDetailsView> {
  /**
   * True enables the add button, false disables it; no other view change.
   */
  override fun run(view: ChecklistItemDetailsView) = view.setAddButtonEnabled(enabled)
}
