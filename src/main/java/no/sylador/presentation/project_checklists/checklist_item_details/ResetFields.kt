package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.b_2.a_2

/**
 * Only asks the view to show the keyboard; no field values change.
 */
object ResetFields : a_2<ChecklistItemDetailsView> {
  override fun run(view: ChecklistItemDetailsView) = view.showKeyboard()
}
