/*
 * Puts two custom entries on the PDF viewer's quick menu for annotations tagged as custom pins,
 * and passes taps on them to a ComparisonListener. After each document load the base class calls
 * onTabFragmentReady, which registers a QuickMenuListener on the current tab fragment. When a menu
 * is about to show, that listener records the annotation, removes the default text-markup entries
 * and, for pins, adds the two items built here. A tap on either item hands the recorded annotation
 * to whichever listener setClickListener stored last.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.quick_menu

import android.content.Context
import com.soldebex.pdf.Annot
import com.soldebex.pdf.controls.PdfViewCtrlTabFragment
import com.soldebex.pdf.controls.PdfViewCtrlTabHostFragment2
import com.soldebex.pdf.tools.QuickMenu
import com.soldebex.pdf.tools.QuickMenuItem
import com.soldebex.pdf.tools.ToolManager
import no.sylador.R

class AnnotationQuickMenu(
    context: Context,
    tabHostFragment: PdfViewCtrlTabHostFragment2
) : BaseTabHostListener(context, tabHostFragment) {
    /**
     * Overwritten on every onShowQuickMenu call and read when an item is tapped, so it can be null
     * if the menu opened without an annotation.
     */
    private var selectedAnnot: Annot? = null
    /**
     * Null until setClickListener runs, yet taps on the custom items are still reported as handled
     * while it is null.
     */
    private var clickListener: ComparisonListener? = null

    override fun onTabFragmentReady(tabFragment: PdfViewCtrlTabFragment) {
        bindQuickMenu(context, tabFragment)
    }

    private fun buildSecondaryItem(context: Context): QuickMenuItem {
        val item = QuickMenuItem(context, R.id.quick_menu_item_secondary, 0)
        item.title = context.getString(R.string.hide_show_map)
        item.setIcon(R.drawable.ic_hide)
        item.order = 1
        return item
    }

    private fun buildPrimaryItem(context: Context): QuickMenuItem {
        val item = QuickMenuItem(context, R.id.quick_menu_item_primary, 0)
        item.title = context.getString(R.string.remove_point)
        item.setIcon(R.drawable.ic_delete)
        item.order = 2
        return item
    }

    private fun bindQuickMenu(context: Context, tabFragment: PdfViewCtrlTabFragment) {
        val listener = object : ToolManager.QuickMenuListener {
            override fun onQuickMenuClicked(menuItem: QuickMenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.quick_menu_item_secondary -> {
                        clickListener?.onSecondaryItemClicked(selectedAnnot)
                        return true
                    }
                    R.id.quick_menu_item_primary -> {
                        clickListener?.onPrimaryItemClicked(selectedAnnot)
                        return true
                    }
                }
                // Ids other than the two custom items return false, so they are not reported as
                // handled here.
                return false
            }

            override fun onQuickMenuDismissed() {

            }

            override fun onQuickMenuShown() {

            }

            override fun onShowQuickMenu(menu: QuickMenu?, annot: Annot?): Boolean {
                // Stored before the menu is edited, so a later tap refers to the annotation this
                // menu was opened for.
                selectedAnnot = annot

                try {
                    // Default text markup entries are hidden from the quick menu
                    val items = listOf(
                        QuickMenuItem(context, R.id.qm_select_index, 2),
                        QuickMenuItem(context, R.id.qm_draw_highlight, 0),
                        QuickMenuItem(context, R.id.qm_draw_squiggly, 0),
                        QuickMenuItem(context, R.id.qm_draw_strikeout, 0),
                        QuickMenuItem(context, R.id.qm_draw_underline, 0),
                        QuickMenuItem(context, R.id.qm_add_inline_text, 0)
                    )

                    // When menu is null nothing is removed, and the pin check below also fails.
                    menu?.removeMenuEntries(items)

                    // Only annotations whose custom data under annotationType equals customPin get
                    // the two entries; all others keep only the trimmed default menu.
                    if (annot != null && menu != null && annot.getCustomData("annotationType") == "customPin") {
                        val customItems = listOf(
                            buildSecondaryItem(context),
                            buildPrimaryItem(context)
                        )

                        // Removing the same ids before adding them means a menu that already holds
                        // them ends up with one copy of each.
                        menu.removeMenuEntries(customItems)
                        menu.addMenuEntries(customItems)
                    }
                } catch (ex: Exception) {
                    // The exception is printed and not rethrown, so the method still returns
                    // false.
                    ex.printStackTrace()
                }

                return false
            }
        }

        // Each onTabFragmentReady call registers a new listener object on that fragment.
        tabFragment.addQuickMenuListener(listener)
    }

    /**
     * Replaces any earlier listener, so taps reach only the one set last.
     */
    fun setClickListener(annotationClickListener: ComparisonListener) {
        this.clickListener = annotationClickListener
    }
}
