/*
 * PDF view that keeps parent containers from taking touch events while a zoom is in progress.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_preview_fragment

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.github.barteksc.pdfviewer.PDFView

class DecoratedPDFView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    PDFView(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // This is checked on every intercepted event, so parents can intercept again as soon as
        // zooming stops.
        if (isZooming) {
            requestDisallowInterceptTouchEvent(true)
        } else {
            requestDisallowInterceptTouchEvent(false)
        }

        return super.onInterceptTouchEvent(ev)
    }
}
