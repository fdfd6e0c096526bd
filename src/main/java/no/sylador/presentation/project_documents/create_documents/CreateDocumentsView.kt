package no.sylador.presentation.project_documents.create_documents

import io.reactivex.Observable
import no.sylador.core.mvp.MvpView
import no.sylador.presentation.project_documents.create_documents.adapter.NewDocumentItemModel

/**
 * The files picked for upload into one folder, with the "notify users" switch and the done action.
 */
interface CreateDocumentsView : MvpView {
    /** Enables the done (upload) action. */
    var isMenuSwipeEnabled: Boolean

    /** The "notify users" switch. */
    val shouldNotifyUsers: Observable<Boolean>

    fun setLoading(loading: Boolean)
    fun setEnabled(enabled: Boolean)
    /** Adds the file at the path (a picture just taken). */
    fun showTitle(pictureFilePath: String?)
    fun addDocument(newDocumentItem: NewDocumentItemModel)
    fun setProgressVisible(visible: Boolean)
    /** Shows the destination folder. */
    fun showMessage(destination: String)
    fun updateDocument(newDocument: NewDocumentItemModel, position: Int)
    /** Tells the user the upload has started. */
    fun onFileNameSkipped(projectId: String)

    fun setDoneEnabled(visible: Boolean) {
        isMenuSwipeEnabled = visible
    }

    val fileNameChanges: Observable<Boolean>
        get() = shouldNotifyUsers
}
