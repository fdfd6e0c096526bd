/*
 * Shares a downloaded file by passing its content URI to the view.
 */
package no.sylador.presentation.project_documents.document_browser

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.domain.service.downloader.FileResourceDownloadResult
import no.sylador.domain.service.downloader.FileResourceDownloadSuccessResult

internal class ShareFileAction(private val result: FileResourceDownloadResult) : ViewAction<DocumentBrowserView> {
    override fun run(view: DocumentBrowserView) {
        // The result must be a FileResourceDownloadSuccessResult, because any other subtype makes
        // this cast throw ClassCastException.
        view.shareFile((result as FileResourceDownloadSuccessResult).contentUri)
    }
}
