/*
 * Replaces the items held by the view's plugin registry with the given list and changes no other
 * view state.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import eu.davidea.flexibleadapter.items.IFlexible

class AssignItems(private val items: List<IFlexible<*>>) : ViewAction<ChecklistItemDetailsView> {
    override fun run(view: ChecklistItemDetailsView) = view.pluginRegistry.replaceItems(items)
}
