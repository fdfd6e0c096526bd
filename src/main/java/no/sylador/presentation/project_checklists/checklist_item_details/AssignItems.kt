package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.b_2.a_2

class AssignItems(private val items: List<RecyclerViewItem>) : a_2<ChecklistItemDetailsView> {
    /**
     * Sets items through the plugin registry, the same call as SetItems.
     */
    override fun run(view: ChecklistItemDetailsView) = view.pluginRegistry.setItems(items)
}
