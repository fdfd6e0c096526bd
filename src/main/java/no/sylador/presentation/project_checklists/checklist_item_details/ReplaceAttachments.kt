/*
 * Replaces the plugin registry's items with the given list and then disables the add button,
 * whereas SetItems and AssignItems only replace the items.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import eu.davidea.flexibleadapter.items.IFlexible

class ReplaceAttachments(private val items: List<IFlexible<*>>) : ViewAction<ChecklistItemDetailsView> {
  override fun run(view: ChecklistItemDetailsView) {
    view.pluginRegistry.replaceItems(items)
    view.setAddButtonEnabled(false)
  }
}
