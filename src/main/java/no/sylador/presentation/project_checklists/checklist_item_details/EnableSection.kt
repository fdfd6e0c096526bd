package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.b_2.a_2

object EnableSection : a_2<ChecklistItemDetailsView> {
  /**
   * Makes the date visible; stateless singleton shared across all views.
   */
  override fun run(view: ChecklistItemDetailsView) = view.setDateVisible(true)
}
