/*
 * Shares a downloaded file by passing its content URI to the view.
 */
package no.sylador.presentation.project_documents.document_preview

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.domain.service.downloader.FileResourceDownloadResult
import no.sylador.domain.service.downloader.FileResourceDownloadSuccessResult

//----------------------------------- Class --------------------------------------------
internal class ShareFileAction(
    private val result: FileResourceDownloadResult,
) : ViewAction<DocumentPreviewView> {

    //----------------------------------- Public functions ---------------------------------
    override fun run(view: DocumentPreviewView) {
        // The unchecked cast throws ClassCastException for any result that is not a
        // FileResourceDownloadSuccessResult. Post this action only with a successful download
        // result.
        view.shareFile((result as FileResourceDownloadSuccessResult).contentUri)
    }

}
