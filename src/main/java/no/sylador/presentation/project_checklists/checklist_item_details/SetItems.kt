/*
 * Replaces the items in the view's plugin registry with the given list, just as AssignItems does.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import eu.davidea.flexibleadapter.items.IFlexible

class SetItems(private val items: List<IFlexible<*>>) : ViewAction<ChecklistItemDetailsView> {
    override fun run(view: ChecklistItemDetailsView) = view.pluginRegistry.replaceItems(items)
}
