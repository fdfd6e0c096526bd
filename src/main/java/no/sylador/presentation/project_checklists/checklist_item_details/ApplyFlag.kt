package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.b_2.a_2

class ApplyFlag(private val visible: Boolean) : a_2<ChecklistItemDetailsView> {
  override fun run(view: ChecklistItemDetailsView) {
    // True shows the loading indicator, false hides it; nothing else changes.
    view.setLoadingVisible(visible)
  }
}
