package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.tools

import android.content.Context
import com.soldebex.pdf.widget.toolbar.builder.AnnotationToolbarBuilder
import com.soldebex.pdf.widget.toolbar.builder.ToolbarButtonType
import com.soldebex.pdf.widget.toolbar.component.DefaultToolbars

class ToolbarFactory(private val context: Context) {
    companion object {
        private val annotateToolbarId = "ANNOTATE_TOOLBAR"
        private val measureToolbarId = "MEASURE_TOOLBAR"
    }

    /**
     * Limited version of AnnotateToolbar
     **/
    fun buildAnnotateToolbar(onlyLR: Boolean) = AnnotationToolbarBuilder.W(annotateToolbarId)
        .apply {
            this.U(context.getString(R.string.annotate))
            if (!onlyLR) {
                this.p(ToolbarButtonType.PAN, 0)
                this.c(R.string.more_items, R.drawable.ic_more_items, 1)
                this.u(ToolbarButtonType.UNDO, DefaultToolbars.ButtonId.UNDO.value())
                this.u(ToolbarButtonType.REDO, DefaultToolbars.ButtonId.REDO.value())
            }
            this.p(ToolbarButtonType.STICKY_NOTE, 2)
            this.p(ToolbarButtonType.FREE_TEXT, 3)
            this.p(ToolbarButtonType.SIGNATURE, 4)
        }

    /**
     * Builds Measure toolbar
     */
    fun buildMeasureToolbar() =
        AnnotationToolbarBuilder.W(measureToolbarId).apply {
            this.U(context.getString(R.string.measure))
            this.p(ToolbarButtonType.AREA, 1)
            this.p(ToolbarButtonType.RECT_AREA, 2)
            this.p(ToolbarButtonType.RULER, 3)
            this.p(ToolbarButtonType.PERIMETER, 4)
            this.u(ToolbarButtonType.UNDO, DefaultToolbars.ButtonId.UNDO.value())
            this.u(ToolbarButtonType.REDO, DefaultToolbars.ButtonId.REDO.value())
        }
}
