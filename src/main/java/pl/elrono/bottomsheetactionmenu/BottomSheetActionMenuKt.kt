/*
 * Builder-style extensions for BottomSheetActionMenu, each returning the menu so calls can be
 * chained. They act on the menu's fields before it is shown.
 */
package pl.elrono.bottomsheetactionmenu

import android.graphics.drawable.Drawable

fun <ActionItemId: Any?> BottomSheetActionMenu<ActionItemId>.addAction(id: ActionItemId, icon: Drawable?, name: String): BottomSheetActionMenu<ActionItemId> = apply {
    items.add(ActionItem(id, icon, name))
}

fun <ActionItemId: Any?> BottomSheetActionMenu<ActionItemId>.applyIf(condition: Boolean, block: BottomSheetActionMenu<ActionItemId>.() -> BottomSheetActionMenu<ActionItemId>): BottomSheetActionMenu<ActionItemId> =
    if(condition) block() else this

fun <ActionItemId: Any?> BottomSheetActionMenu<ActionItemId>.setCancelableOnTouchOutside(value: Boolean): BottomSheetActionMenu<ActionItemId> = apply {
    // The dialog is null until the fragment creates it, so chaining this before the menu is shown
    // does nothing.
    dialog?.setCanceledOnTouchOutside(value)
}

/**
 * This reads the adapter's list, which stays empty until `setupRecyclerView` assigns the items.
 * The cast is unchecked.
 */
fun <ActionItemId: Any?> BottomSheetActionMenu<ActionItemId>.getActionAt(index: Int): ActionItem<ActionItemId> = adapter.actions[index] as ActionItem<ActionItemId>

/**
 * The callback runs with the menu as its receiver and gets the clicked position. Like
 * `actionListener`, it must be set before the view is created.
 */
fun <ActionItemId: Any?> BottomSheetActionMenu<ActionItemId>.setOnActionSelectedListener(listener: BottomSheetActionMenu<ActionItemId>.(position: Int) -> Unit): BottomSheetActionMenu<ActionItemId> = apply {
    actionListener = object : ActionSelectedListener {
        override fun onActionSelected(which: Int) {
            listener(which)
        }
    }
}
