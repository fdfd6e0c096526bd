package com.github.zawadz88.materialpopupmenu

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu

/*
 * Stand-in for the parts of the material-popup-menu library (com.github.zawadz88.materialpopupmenu)
 * that the app calls; the library itself is not served. The menu is shown with the platform's
 * PopupMenu: each section's title is a disabled entry followed by the section's items.
 */

/**
 * Builds a popup menu with the DSL: sections of labelled items, each with a click callback.
 */
fun popupMenu(init: MaterialPopupMenuBuilder.() -> Unit): MaterialPopupMenu =
    MaterialPopupMenuBuilder().apply(init).build()

class MaterialPopupMenuBuilder {
    var dropdownGravity: Int = Gravity.NO_GRAVITY
    var dropDownHorizontalOffset: Int? = null
    var dropDownVerticalOffset: Int? = null
    var fixedContentWidthInPx: Int = 0

    private val sections = mutableListOf<SectionHolder>()

    fun section(init: SectionHolder.() -> Unit) {
        sections.add(SectionHolder().apply(init))
    }

    fun build(): MaterialPopupMenu = MaterialPopupMenu(dropdownGravity, sections.toList())

    class SectionHolder {
        var title: CharSequence? = null
        internal val items = mutableListOf<ItemHolder>()

        fun item(init: ItemHolder.() -> Unit) {
            items.add(ItemHolder().apply(init))
        }
    }

    class ItemHolder {
        var label: CharSequence? = null
        var callback: () -> Unit = {}
    }
}

class MaterialPopupMenu internal constructor(
    private val dropdownGravity: Int,
    private val sections: List<MaterialPopupMenuBuilder.SectionHolder>
) {
    private var popupMenu: PopupMenu? = null

    fun show(context: Context, anchor: View) {
        val menu = PopupMenu(context, anchor, dropdownGravity)
        val callbacks = mutableMapOf<Int, () -> Unit>()
        var id = 1
        sections.forEach { section ->
            section.title?.let { menu.menu.add(0, id++, 0, it).isEnabled = false }
            section.items.forEach { item ->
                callbacks[id] = item.callback
                menu.menu.add(0, id++, 0, item.label)
            }
        }
        menu.setOnMenuItemClickListener { menuItem ->
            callbacks[menuItem.itemId]?.invoke()
            true
        }
        popupMenu = menu
        menu.show()
    }

    fun dismiss() {
        popupMenu?.dismiss()
    }
}
