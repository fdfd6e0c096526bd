/*
 * Function object that shows or hides a popup menu item by id, returning the item, or null when no
 * item has that id.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import android.view.MenuItem

import androidx.appcompat.widget.PopupMenu

object ItemVisibilitySetter : (PopupMenu, Int, Boolean) -> MenuItem? {
    override fun invoke(menu: PopupMenu, itemId: Int, visible: Boolean): MenuItem? {
        return menu.menu
                .findItem(itemId)
                ?.setVisible(visible)
    }
}
