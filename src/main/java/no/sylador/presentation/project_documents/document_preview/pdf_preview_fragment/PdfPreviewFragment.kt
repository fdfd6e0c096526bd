/*
 * Fragment that shows a PDF from a file or from bytes, with a loader visible until the document
 * finishes loading. Both show methods build a configurator with swipe and double-tap enabled and
 * pass it to configureLoad. Its load and error listeners hide the loader and then show or hide the
 * PDF view. Errors are also logged to Crashlytics and Timber.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_preview_fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.github.barteksc.pdfviewer.PDFView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.Serializable
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.getBitmap
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.invisible
import no.sylador.core.extensions.visible
import no.sylador.core.mvp.MvpFragment
import no.sylador.presentation.project_documents.document_preview.PreviewBitmapProvider

class PdfPreviewFragment : MvpFragment<PdfPreviewView, Serializable, PdfPreviewPresenter>(), PdfPreviewView, PreviewBitmapProvider {
    override fun getLayoutResId(): Int = R.layout.fragment_preview_pdf

    override fun getPreviewBitmap(): Bitmap? {
        // requireView throws if the view is not created, so call this only between onViewCreated
        // and onDestroyView.
        return requireView().findViewById<DecoratedPDFView>(R.id.pdf_preview_pdf_view).getBitmap()
    }

    override fun showPdfFile(file: File) {
        // A null view makes this a no-op, so a call after the view is destroyed loads nothing.
        view?.findViewById<DecoratedPDFView>(R.id.pdf_preview_pdf_view)?.fromFile(file)
            ?.enableSwipe(true)
            ?.enableDoubletap(true)?.let {
                configureLoad(it, requireView().findViewById(R.id.loader), requireView().findViewById(R.id.pdf_preview_pdf_view))
            }
    }

    override fun showPdfBytes(byteArray: ByteArray) {
        // Same setup as showPdfFile, but reads from an in-memory byte array.
        view?.findViewById<DecoratedPDFView>(R.id.pdf_preview_pdf_view)?.fromBytes(byteArray)
            ?.enableSwipe(true)
            ?.enableDoubletap(true)?.let {
                configureLoad(it, requireView().findViewById(R.id.loader), requireView().findViewById(R.id.pdf_preview_pdf_view))
            }
    }

    private fun configureLoad(configurator: PDFView.Configurator, loader: FrameLayout, pdfView: DecoratedPDFView) {
        configurator.onLoad(object : com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener {
            override fun loadComplete(page: Int) {
                loader.gone()
                pdfView.visible()
            }

        })
        configurator.onError(object : com.github.barteksc.pdfviewer.listener.OnErrorListener {
            override fun onError(t: Throwable) {
                loader.gone()
                // On failure the PDF view stays hidden, and the error goes to alerts when alerts
                // is non-null.
                pdfView.invisible()
                FirebaseCrashlytics.getInstance().log("Load PDF error ${t.message}")
                alerts?.handleError(t)
                timber.log.Timber.e(t)
            }
        })
        // Both listeners are attached before load() is called.
        configurator.load()
    }

    override fun inject() {
        PdfPreviewFragmentInjector
            .builder()
            .setComponent(App.appComponent)
            .build()
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts with the PDF hidden and the loader shown; configureLoad's listeners reverse this
        // once loading ends.
        requireView().findViewById<DecoratedPDFView>(R.id.pdf_preview_pdf_view).invisible()
        requireView().findViewById<FrameLayout>(R.id.loader).visible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
