/*
 * Presenter that turns the view's bundle into a shown PDF. The bundle can be a file, a URL to
 * download, or a wrapper holding either. URLs go through the Fuse bytes cache. Each outcome is
 * delivered as a ViewAction through ifViewAttached, so results that arrive after the view detaches
 * are dropped. Any unrecognised source is logged and reported to the view's alerts as an error
 * with no exception.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_preview_fragment

import com.github.kittinunf.fuse.core.Cache
import com.github.kittinunf.fuse.core.Fuse
import com.github.kittinunf.result.Result
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import timber.log.Timber
import no.sylador.core.mvp.MvpPresenter
import no.sylador.presentation.project_documents.document_preview.PdfPreviewBundle
import no.sylador.presentation.project_documents.document_preview.simple_image_preview_fragment.SimplePreviewBundle
import java.io.File
import java.io.Serializable
import java.net.URL

class PdfPreviewPresenter : MvpPresenter<PdfPreviewView, Serializable>() {
    override fun onViewCreated() {
        // The bundle is read once, and the branch is chosen by its runtime type. A
        // SimplePreviewBundle is unwrapped through loadSource. A PdfPreviewBundle keeps its own
        // cache key.
        val serializable = bundle
        ifViewAttached { view ->
            when (serializable) {
                is SimplePreviewBundle -> {
                    loadSource(serializable.data)
                }
                is PdfPreviewBundle -> downloadPdf(serializable.url, cacheKey = serializable.cacheKey)
                is File -> view.showPdfFile(serializable)
                else -> {
                    // The check skips building the message when no Timber tree is planted.
                    if (Timber.treeCount() > 0) {
                        Timber.e("Cannot load pdf from " + serializable)
                    }
                    // If alerts is null, no error is shown.
                    view.alerts?.handleError(null)
                }
            }
        }
    }

    private fun downloadPdf(urlString: String, cacheKey: String? = null) {
        // An empty URL shows "not found" without touching the cache or network.
        if (urlString.isEmpty()) {
            ifViewAttached(ShowNotFoundAction)
            return
        }
        val url = URL(urlString)
        val fuseClient = Fuse.bytesCache
        fuseClient.getOrFetch(url, cacheKey ?: url.path) { res, cacheType ->
            when (cacheType) {
                // NOT_FOUND means the value was not in memory or on disk, so res comes from the
                // fetcher.
                Cache.Type.NOT_FOUND -> {
                    when (res) {
                        is Result.Success -> {
                            ifViewAttached(DownloadedBytesAction(res.value))
                        }
                        is Result.Failure -> {
                            ifViewAttached(DownloadErrorAction(res.error))
                        }
                    }
                }
                Cache.Type.MEM, Cache.Type.DISK -> {
                    when (res) {
                        is Result.Success -> {
                            ifViewAttached(CachedBytesAction(res.value))
                        }
                        is Result.Failure -> {
                            // Cache-hit failures go to the presenter's own handleError, not to the
                            // view's alerts.
                            Timber.e(res.error)
                            handleError(res.error)
                        }
                    }
                }
            }
        }
    }

    /**
     * A String is treated as a URL and downloaded with the default path key. A File is shown
     * directly.
     */
    private fun loadSource(source: Serializable?) {
        ifViewAttached { view ->
            when (source) {
                is String -> downloadPdf(source)
                is File -> view.showPdfFile(source)
                else -> {
                    if (Timber.treeCount() > 0) {
                        Timber.e("Cannot load pdf from " + source)
                    }
                    view.alerts?.handleError(null)
                }
            }
        }
    }

    /**
     * This is a stateless single instance, because the action needs no data.
     */
    private object ShowNotFoundAction : MvpBasePresenter.ViewAction<PdfPreviewView> {
        override fun run(view: PdfPreviewView) {
            view.alerts?.showResourceNotFound()
        }
    }

    /**
     * A successful download with null bytes is shown as "not found".
     */
    private class DownloadedBytesAction(private val bytes: ByteArray?) :
        MvpBasePresenter.ViewAction<PdfPreviewView> {
        override fun run(view: PdfPreviewView) {
            if (bytes != null) {
                view.showPdfBytes(bytes)
            } else {
                view.alerts?.showResourceNotFound()
            }

        }
    }

    /**
     * The error is logged before the view's alerts get it.
     */
    private class DownloadErrorAction(private val exception: Exception) :
        MvpBasePresenter.ViewAction<PdfPreviewView> {
        override fun run(view: PdfPreviewView) {
            Timber.e(exception)
            view.alerts?.handleError(exception)
        }

    }

    /**
     * Bytes served from memory or disk follow the same null rule as DownloadedBytesAction.
     */
    private class CachedBytesAction(private val bytes: ByteArray?) :
        MvpBasePresenter.ViewAction<PdfPreviewView> {
        override fun run(view: PdfPreviewView) {
            if (bytes != null) {
                view.showPdfBytes(bytes)
            } else {
                view.alerts?.showResourceNotFound()
            }
        }
    }
}
