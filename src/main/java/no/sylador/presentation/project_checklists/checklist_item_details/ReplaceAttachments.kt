package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.b_2.a_2

class ReplaceAttachments(private val items: List<RecyclerViewItem>) : a_2<ChecklistItemDetailsView> {
  override fun run(view: ChecklistItemDetailsView) {
    // Replaces the registry's items, then disables the add button.
    view.pluginRegistry.replaceItems(items)
    view.setAddButtonEnabled(false)
  }
}
