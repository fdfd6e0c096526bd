package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.b_2.a_2

class ShowCount(private val progress: Int) : a_2<ChecklistItemDetailsView> {
  /**
   * Progress reaches the view unchanged; no range check happens here.
   */
  override fun run(view: ChecklistItemDetailsView) = view.setProgress(progress)
}
