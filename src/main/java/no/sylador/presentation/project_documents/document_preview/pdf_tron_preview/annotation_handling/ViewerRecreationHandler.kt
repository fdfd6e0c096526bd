package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_handling

import android.content.Context
import com.soldebex.pdf.controls.PdfViewCtrlTabFragment
import com.soldebex.pdf.controls.PdfViewCtrlTabHostFragment2
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.quick_menu.BaseTabHostListener

/**
 * Registers with the viewer and lets it recreate the activity when its settings change.
 */
class ViewerRecreationHandler(
    context: Context,
    tabHostFragment: PdfViewCtrlTabHostFragment2
) : BaseTabHostListener(context, tabHostFragment) {

    override fun onTabFragmentReady(tabFragment: PdfViewCtrlTabFragment) = Unit

    override fun canRecreateActivity(): Boolean = true
}
