/*
 * Drives the document update screen: a file from the picker or gallery becomes one pending
 * DocumentUpdateModel, the view's streams feed in the comment and notify flag, and save writes the
 * model through the DAO and queues an upload job. Each new supported pick replaces the pending
 * model and may delete the previous file, as isPickedFromStorage decides. onViewCreated has to run
 * first so the fields that save reads get filled.
 */
package no.sylador.presentation.project_documents.update_document

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.net.Uri
import com.birbit.android.jobqueue.JobManager
import com.nononsenseapps.filepicker.Utils
import com.github.ajalt.timberkt.e
import io.reactivex.Observable
import io.reactivex.Single
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.formatFileSize
import no.sylador.core.extensions.logInfo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.mvp.MvpPresenter
import no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao.DocumentCreateRxDao
import no.sylador.domain.repository.files.model.isSupportedExtension
import no.sylador.domain.service.create_document_service.job.CreateNewDocumentRevisionJob
import no.sylador.manager.photo.PhotoStorage
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider
import java.io.File
import java.util.UUID

class UpdateDocumentPresenter(private val createDocumentDataSource: DocumentCreateRxDao,
                              private val jobManager: JobManager,
                              private val stringProvider: StringProvider,
                              private val schedulerProvider: SchedulerProvider,
                              private val storageManager: PhotoStorage) :
    MvpPresenter<UpdateDocumentView, UpdateDocumentBundle>() {

    /**
     * Pending document built from the latest supported pick. It is null until one is chosen, and
     * save fails while it is null.
     */
    private var document: DocumentUpdateModel? = null
    /**
     * True when the current document's file was picked from device storage and belongs to the user.
     */
    private var isPickedFromStorage: Boolean = false
    /**
     * Set from the view's validityChanges stream and passed to the revision job when saving.
     */
    private var shouldNotifyUsers: Boolean = false

    /**
     * Each call mints a new random UUID. The name comes from the bundle rather than the file, and
     * the size is the formatted byte length of the file at path, which java.io.File reports as 0
     * if the file is missing.
     */
    private fun createDocumentModel(documentKey: String, path: String, name: String): DocumentUpdateModel {
        val file = File(path)
        val size = formatFileSize(file.length())
        val id = UUID.randomUUID().toString()

        return DocumentUpdateModel(id, name, size, file, documentKey)
    }

    /**
     * Does nothing when no file has been picked yet, so a comment typed before a pick is not
     * stored on any model.
     */
    private fun updateComment(comment: String) {
        document?.comment = comment
    }

    /**
     * Disables save, then reads the pending document off the main thread, maps it and writes it
     * through the DAO; the returned row id keys the revision job. Any failure, including having no
     * picked document, re-enables save and calls error.
     */
    fun save(success: () -> Unit, error: () -> Unit) {
        ifViewAttached { view ->
            view.setSaveEnabled(false)

            val projectId = bundle.projectId

            val disposable = Observable.fromCallable<DocumentUpdateModel> { document ?: throw NullPointerException("No file picked") }
                .subscribeOn(schedulerProvider.computation())
                .map(CreateModelMapper(projectId))
                .flatMap { model -> createDocumentDataSource.update(model).toObservable() }
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ modelWithId ->
                    view.showUploadStarted(bundle.projectId)
                    jobManager.addJobInBackground(CreateNewDocumentRevisionJob(modelWithId.id, shouldNotifyUsers))
                    success()
                }, { throwable ->
                    e(throwable)
                    view.setSaveEnabled(true)
                    error()
                })

            disposable.addDisposableTo(disposables)
        }
    }

    /**
     * A missing data URI goes to handleError(null). Otherwise the bitmap loads on the io scheduler
     * and its path goes to handleFilePath on the main thread, with load errors only logged.
     */
    fun handleGalleryResult(data: Intent?) {
        val photoUri = data?.data
        if (photoUri == null) {
            if (timber.log.Timber.treeCount() > 0) timber.log.Timber.d("Couldn't handleGalleryResult because data is null")
            handleError(null)
        } else {
            val disposable = Single.fromCallable { storageManager.loadBitmap(photoUri) }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                    { documentFile -> handleFilePath(documentFile.uri.path!!) },
                    LogErrorConsumer()
                )
            disposable.addDisposableTo(disposables)
        }
    }

    /**
     * Called with the gallery result path. An unsupported extension leaves the current document
     * untouched and shows a snackbar, and loading is cleared in both cases.
     */
    fun handleFilePath(path: String) {
        ifViewAttached { view ->
            val file = File(path)

            when (true) {
                file.isSupportedExtension() -> {
                    // Removes the previously picked file from disk so that only the latest pick
                    // remains. A file picked from device storage is the user's own and is kept.
                    if (!isPickedFromStorage) document?.file?.delete()
                    // Files reaching this path count as not the user's own, so the next supported
                    // pick deletes this one.
                    isPickedFromStorage = false
                    document = createDocumentModel(bundle.documentKey, file.path, bundle.documentName)
                    view.setDocument(document!!)
                }
                else -> view.alerts?.showFormatNotSupportedSnackbar(file.extension)
            }
            view.setLoading(false)
        }
    }

    /**
     * Only the first URI is used, and an empty list goes to handleError(null). Security and access
     * exceptions while resolving the file are logged and passed to handleError, and loading is
     * cleared either way.
     */
    fun handleFiles(files: List<Uri>) {
        ifViewAttached { view ->
            try {

                when (true) {
                    files.isNotEmpty() -> {

                        val file = Utils.getFileForUri(files.first())

                        when (true) {
                            file.isSupportedExtension() -> {
                                if (!isPickedFromStorage) document?.file?.delete()
                                // Marks this file as the user's own, so a later pick keeps it on
                                // disk instead of deleting it.
                                isPickedFromStorage = true
                                document = createDocumentModel(bundle.documentKey, file.path, bundle.documentName)
                                view.setDocument(document!!)
                            }
                            else -> view.alerts?.showFormatNotSupportedSnackbar(file.extension)
                        }
                    }
                    else -> handleError(null)
                }
            } catch (sfe: SecurityException) {
                sfe.logInfo()
                handleError(sfe)
            } catch (iae: IllegalAccessException) {
                iae.logInfo()
                handleError(iae)
            }

            view.setLoading(false)
        }
    }

    fun openFilePicker() {
        ifViewAttached(GoToFilePickerAction())
    }

    /**
     * The gallery opens only when the combined storage permission result is granted; otherwise a
     * snackbar explains the denial.
     */
    fun startGallery() {
        ifViewAttached { view ->
            val disposable = view.rxPermissions
                ?.request(READ_EXTERNAL_STORAGE,
                    WRITE_EXTERNAL_STORAGE)
                .orEmptyObservable()
                .subscribe(
                    { granted ->
                        if (granted) view.goToGallery()
                        else view.alerts?.showSnackbar(stringProvider.getString(R.string.document_upload_gallery_permission_error))
                    },
                    ::e)

            disposable.addDisposableTo(disposables)
        }
    }

    fun startTakingPicture() {
        ifViewAttached { view ->
            val disposable = view.rxPermissions
                ?.request(
                    CAMERA,
                    READ_EXTERNAL_STORAGE,
                    WRITE_EXTERNAL_STORAGE
                )
                .orEmptyObservable()
                .subscribe(
                    { granted ->
                        if (granted) {
                            view.goToCamera()
                        } else {
                            view.alerts?.showSnackbar(stringProvider.getString(R.string.document_upload_camera_permission_error))
                        }
                    },
                    ::e)

            disposable.addDisposableTo(disposables)
        }
    }

    /**
     * Sets the title, then wires the comment stream to the pending document and save state, and
     * the validity stream to the notify flag.
     */
    override fun onViewCreated() {
        ifViewAttached { view ->
            view.setTitle(bundle.documentName)

            val disposable = view.documentComment()
                .orEmptyObservable()
                .subscribeOn(schedulerProvider.computation())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                    {
                        updateComment(it)
                        // Save is enabled only for a non-blank comment of 1 to 254 characters once
                        // a document is picked. For example, a 255-character comment, or any
                        // comment before a pick, keeps save disabled.
                        view.setSaveEnabled(it.isNotBlank() && it.isNotEmpty() && it.length < 255 && document != null)
                    },
                    HideProgressOnError(view)
                )

            disposable.addDisposableTo(disposables)

            view.validityChanges()
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                    {
                        shouldNotifyUsers = it
                    },
                    ::e)
        }
    }
}
