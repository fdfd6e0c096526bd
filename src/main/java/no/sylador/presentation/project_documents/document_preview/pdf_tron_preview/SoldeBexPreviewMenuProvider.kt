/*
 * Builds the preview's bottom-sheet menus and adjusts toolbar menu items from three mutable flags
 * that callers set beforehand. saveFileEnabled gates every save option, and revisionEnabled is
 * needed as well for the revision entry. The derived properties turn these flags into which sheet
 * actions exist and how the save item is shown. The flags are read at call time, so
 * getSaveDocumentBottomSheet and updateMenu reflect whatever was set before each call.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview

import android.content.Context
import android.view.Menu
import android.view.MenuItem

import no.sylador.R
import no.sylador.core.extensions.getTintedDrawable
import no.sylador.core.extensions.hide
import no.sylador.core.extensions.show
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_link_issue.AnnotationLinkActionId

import pl.elrono.bottomsheetactionmenu.BottomSheetActionMenu
import pl.elrono.bottomsheetactionmenu.addAction
import pl.elrono.bottomsheetactionmenu.applyIf
import pl.elrono.bottomsheetactionmenu.setCancelableOnTouchOutside

class SoldeBexPreviewMenuProvider {

    var saveFileEnabled = false
    /**
     * revisionEnabled alone adds nothing: without saveFileEnabled no revision action is offered.
     */
    var revisionEnabled = false

    /**
     * Affects only the visibility of the menu_shapes_issue item in updateMenu.
     */
    var menuItemVisible = false

    private val hasSaveFileOption: Boolean
        get() = saveFileEnabled

    private val hasSaveRevisionOption: Boolean
        get() = saveFileEnabled && revisionEnabled

    /**
     * hasSaveRevisionOption already requires saveFileEnabled, so this is true exactly when
     * saveFileEnabled is true.
     */
    private val isSaveOptionAvailable: Boolean
        get() = hasSaveRevisionOption || hasSaveFileOption

    /**
     * When save choices exist, the save item is never shown as an action button and goes to the
     * overflow; otherwise it is always shown in the bar.
     */
    private val showAsActionFlag: Int
        get() = when {
            isSaveOptionAvailable -> MenuItem.SHOW_AS_ACTION_NEVER
            else -> MenuItem.SHOW_AS_ACTION_ALWAYS
        }
    /**
     * Create and init bottom sheet menu
     */
    fun createAnnotationLinkMenu(context: Context): BottomSheetActionMenu<AnnotationLinkActionId> {
        // Both link actions are added unconditionally, issue first, then checklist; the checklist
        // icon comes from the com.soldebex.pdf.tools resources.
        return BottomSheetActionMenu<AnnotationLinkActionId>().apply {
            this.setCancelableOnTouchOutside(true)

            this.addAction(
                AnnotationLinkActionId.ISSUE,
                context.getTintedDrawable(R.drawable.ic_warning_24px, R.color.colorBlack),
                context.getString(R.string.menu_action_link_issue)
            )
            this.addAction(
                AnnotationLinkActionId.CHECKLIST,
                context.getTintedDrawable(
                    com.soldebex.pdf.tools.R.drawable.ic_format_list_bulleted_24px,
                    R.color.colorBlack
                ),
                context.getString(R.string.menu_action_link_checklist)
            )
        }
    }

    fun getSaveDocumentBottomSheet(context: Context): BottomSheetActionMenu<SaveDocumentActionId> {
        val menu = BottomSheetActionMenu<SaveDocumentActionId>()
        menu.setCancelableOnTouchOutside(true)
        // The revision action is tied to hasSaveRevisionOption and the file action to
        // hasSaveFileOption, in that order; each block returns the menu so the chain continues.
        // Example: saveFileEnabled true and revisionEnabled false makes only the file condition
        // true.
        return (
            menu.applyIf(hasSaveRevisionOption) { val actionMenu: BottomSheetActionMenu<SaveDocumentActionId> = this
                actionMenu.addAction(
                    SaveDocumentActionId.NEW_REVISION,
                    context.getTintedDrawable(R.drawable.ic_upload, R.color.colorBlack),
                    context.getString(R.string.menu_action_save_revision)
                )
                actionMenu
            }).applyIf(
            hasSaveFileOption
        ) { val actionMenu: BottomSheetActionMenu<SaveDocumentActionId> = this
            actionMenu.addAction(
                SaveDocumentActionId.NEW_FILE,
                context.getTintedDrawable(R.drawable.ic_upload, R.color.colorBlack),
                context.getString(R.string.menu_action_save_file)
            )
            actionMenu
        }
    }

    /**
     * Update menu item on menu
     */
    fun updateMenu(menu: Menu): Boolean {

        // The ?. calls skip any item this menu lacks, so menus without some of these ids are
        // handled.
        menu.findItem(R.id.menu_save)?.apply {
            setShowAsAction(showAsActionFlag)
        }

        menu.findItem(R.id.menu_shapes_issue)?.apply {
            isVisible = menuItemVisible
        }

        // Uses the same condition that moves menu_save off the action bar.
        menu.findItem(R.id.menu_shapes_save_preview_edit)?.apply {
            if (isSaveOptionAvailable) show() else hide()
        }

        // Returns true in every case, whichever items were found.
        return true
    }
}
