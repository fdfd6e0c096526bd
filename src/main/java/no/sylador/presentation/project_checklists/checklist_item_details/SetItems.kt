package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.b_2.a_2

class SetItems(private val items: List<RecyclerViewItem>) : a_2<ChecklistItemDetailsView> {
    /**
     * Hands the list to the plugin registry as is, empty included.
     */
    override fun run(view: ChecklistItemDetailsView) = view.pluginRegistry.setItems(items)
}
