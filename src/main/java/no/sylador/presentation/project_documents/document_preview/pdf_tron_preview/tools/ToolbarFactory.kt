/*
 * Builds two annotation toolbar configurations, an annotate toolbar and a measure toolbar, each
 * with a fixed tag and a name taken from string resources. Each builder configures a new
 * AnnotationToolbarBuilder inside apply and returns it to the caller.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.tools

import android.content.Context
import com.soldebex.pdf.widget.toolbar.builder.AnnotationToolbarBuilder
import com.soldebex.pdf.widget.toolbar.builder.ToolbarButtonType
import com.soldebex.pdf.widget.toolbar.component.DefaultToolbars
import no.sylador.R

class ToolbarFactory(private val context: Context) {
    companion object {
        /**
         * These tags identify the toolbars, so each builder call with the same tag describes the
         * same toolbar.
         */
        private val annotateToolbarId = "ANNOTATE_TOOLBAR"
        private val measureToolbarId = "MEASURE_TOOLBAR"
    }

    /**
     * Limited version of AnnotateToolbar
     **/
    fun buildAnnotateToolbar(onlyLR: Boolean) = AnnotationToolbarBuilder.withTag(annotateToolbarId)
        .apply {
            this.setToolbarName(context.getString(R.string.annotate))
            // When onlyLR is true, the pan, more-items, undo and redo buttons are left out, and
            // only sticky note, free text and signature remain.
            if (!onlyLR) {
                this.addToolButton(ToolbarButtonType.PAN, 0)
                this.addCustomButton(R.string.more_items, R.drawable.ic_more_items, 1)
                // Undo and redo take the library's default button IDs instead of the small local
                // numbers used for the other buttons.
                this.addToolStickyButton(ToolbarButtonType.UNDO, DefaultToolbars.ButtonId.UNDO.value())
                this.addToolStickyButton(ToolbarButtonType.REDO, DefaultToolbars.ButtonId.REDO.value())
            }
            this.addToolButton(ToolbarButtonType.STICKY_NOTE, 2)
            this.addToolButton(ToolbarButtonType.FREE_TEXT, 3)
            this.addToolButton(ToolbarButtonType.SIGNATURE, 4)
        }

    /**
     * Builds Measure toolbar
     */
    fun buildMeasureToolbar() =
        AnnotationToolbarBuilder.withTag(measureToolbarId).apply {
            this.setToolbarName(context.getString(R.string.measure))
            // The measure toolbar offers area, rectangle area, ruler and perimeter tools, plus
            // sticky undo and redo.
            this.addToolButton(ToolbarButtonType.AREA, 1)
            this.addToolButton(ToolbarButtonType.RECT_AREA, 2)
            this.addToolButton(ToolbarButtonType.RULER, 3)
            this.addToolButton(ToolbarButtonType.PERIMETER, 4)
            this.addToolStickyButton(ToolbarButtonType.UNDO, DefaultToolbars.ButtonId.UNDO.value())
            this.addToolStickyButton(ToolbarButtonType.REDO, DefaultToolbars.ButtonId.REDO.value())
        }
}
