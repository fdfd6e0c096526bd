package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.comparison

import android.content.Context
import com.soldebex.pdf.controls.PdfViewCtrlTabHostFragment2
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.quick_menu.AnnotationQuickMenu
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.quick_menu.ComparisonListener

/**
 * Keeps the annotation quick menu of one viewer and hands its clicks to a ComparisonListener.
 */
class ComparisonListenerHolder(context: Context, tabHostFragment: PdfViewCtrlTabHostFragment2) {
    private val quickMenu = AnnotationQuickMenu(context, tabHostFragment)

    fun bind(listener: ComparisonListener) {
        quickMenu.setClickListener(listener)
    }
}
