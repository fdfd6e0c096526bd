/*
 * Collects files the user picks, shoots or shares into an in-memory list that mirrors the view's
 * rows, then saves them as new documents for the bundle's project and folder. Additions, renames
 * and removals all edit documentItems and refresh the view's done, progress and loading states
 * through updateViewState. saveDocuments maps each item with DocumentCreateModelMapper, stores it
 * through the DAO and queues one CreateDocumentJob per stored model. Each job gets the checked
 * flag, which onViewCreated keeps in step with the view's fileNameChanges; before that
 * subscription it stays false.
 */
package no.sylador.presentation.project_documents.create_documents

import android.Manifest
import android.content.Intent
import android.net.Uri
import com.birbit.android.jobqueue.JobManager
import com.nononsenseapps.filepicker.Utils
import com.github.ajalt.timberkt.e
import timber.log.Timber
import io.reactivex.Observable
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.logInfo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.mvp.MvpPresenter
import no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao.DocumentCreateRxDao
import no.sylador.domain.repository.files.model.isSupportedExtension
import no.sylador.domain.repository.files.model.isTooBigVideoFile
import no.sylador.domain.repository.files.model.isUnsupportedExtension
import no.sylador.domain.service.create_document_service.job.CreateDocumentJob
import no.sylador.manager.photo.PhotoStorage
import no.sylador.presentation.project_documents.create_documents.adapter.NewDocumentItem
import no.sylador.presentation.project_documents.create_documents.adapter.NewDocumentItemModel
import no.sylador.presentation.project_documents.create_documents.adapter.toNewDocumentItemModel
import no.sylador.util.Directory
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider
import no.sylador.util.providers.UriProvider
import java.io.File

class CreateDocumentsPresenter(
        private val createDocumentDataSource: DocumentCreateRxDao,
        private val storageManager: PhotoStorage,
        private val jobManager: JobManager,
        private val stringProvider: StringProvider,
        private val schedulerProvider: SchedulerProvider,
        private val uriProvider: UriProvider
) : MvpPresenter<CreateDocumentsView, CreateDocumentsBundle>() {

    /**
     * Items waiting to be saved, indexed the same way as the positions the view passes to
     * renameDocument.
     */
    private val documentItems = mutableListOf<NewDocumentItemModel>()
    /**
     * Last value from the view's fileNameChanges, false until one arrives; passed to every
     * CreateDocumentJob.
     */
    private var checked: Boolean = false

    private fun presenterHasDocuments() = documentItems.size > 0

    /**
     * All three flags follow whether the list is empty: with one item, done is enabled, progress
     * shown and loading false; after the last item is removed, they flip back.
     */
    private fun updateViewState() {
        ifViewAttached {
            it.setDoneEnabled(presenterHasDocuments())
            it.setProgressVisible(presenterHasDocuments())
            it.setLoading(!presenterHasDocuments())
        }
    }

    /**
     * Only a supported extension is added, and nothing is recorded when no view is attached;
     * unlike addDocumentsFromUris, a rejected file gets no alert.
     */
    fun addDocument(path: String) {
        ifViewAttached {
            val file = File(path)

            if (file.isSupportedExtension()) {
                file
                        .toNewDocumentItemModel()
                        .apply {
                            documentItems.add(this)
                            it.addDocument(this)
                        }
                updateViewState()
            }
        }
    }

    fun addDocumentsFromUris(files: List<Uri>) {
        ifViewAttached { view ->
            try {
                // Each Uri is checked in turn: an unsupported extension or an oversized video
                // shows a snackbar and is skipped, and the rest join both the list and the view.
                files.forEach {
                    val jFile = Utils.getFileForUri(it)

                    when {
                        jFile.isUnsupportedExtension() -> view.alerts?.showFormatNotSupportedSnackbar(jFile.extension)
                        jFile.isTooBigVideoFile() -> view.alerts?.showTooBigVideoFileSizeSnackbar()
                        else -> {
                            jFile
                                    .toNewDocumentItemModel()
                                    .apply {
                                        documentItems.add(this)
                                        view.addDocument(this)
                                    }
                        }
                    }
                }

                updateViewState()
            } catch (exception: SecurityException) {
                logInfo(exception)
                handleError(exception)
            } catch (exception: IllegalAccessException) {
                logInfo(exception)
                handleError(exception)
            }
        }
    }

    /**
     * Swaps the item at position for a copy with the new name but the same id, size and file, then
     * tells the view; a position outside the list throws IndexOutOfBoundsException.
     */
    fun renameDocument(newName: String, position: Int) {
        with(documentItems[position]) {
            NewDocumentItemModel(id, newName, size, file)
                    .apply {
                        documentItems.remove(documentItems[position])
                        documentItems.add(position, this)

                        ifViewAttached(ItemUpdateAction(this, position))
                    }
        }
    }

    /**
     * Storing runs on the computation scheduler, and toList waits for every update, so one failed
     * update reaches error and queues no job. flatMap can emit models in a different order than
     * the list. An empty list still reaches success, after onFileNameSkipped, with no jobs queued.
     */
    fun saveDocuments(success: () -> Unit, error: () -> Unit) {
        ifViewAttached { view ->
            Observable
                    .fromIterable(documentItems)
                    .subscribeOn(schedulerProvider.computation())
                    .map(DocumentCreateModelMapper(bundle.projectId, bundle.folderId))
                    .flatMap { createDocumentDataSource.update(it).toObservable() }
                    .toList()
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe({ models ->
                        view.onFileNameSkipped(bundle.projectId)
                        // One background job per stored model, each with the checked value current
                        // at this moment.
                        models.forEach {
                            jobManager.addJobInBackground(CreateDocumentJob(it.id, checked))
                        }
                        success()
                    }, {
                        Timber.e(it)
                        error()
                    })
                    .addDisposableTo(disposables)
        }
    }

    /**
     * Shows loading, then imports the intent's clip data and data Uri into Directory.BLOBS on the
     * io scheduler; a null intent passes both as null. The returned paths only become titles
     * through AddPathsAction and are not added to documentItems, so saveDocuments does not store
     * them.
     */
    fun handleSharedIntent(intent: Intent?) {
        ifViewAttached(ShowLoadingAction)

        uriProvider
                .importFromClip(intent?.clipData, intent?.data, Directory.BLOBS)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ paths ->
                    ifViewAttached(AddPathsAction(paths))
                }, {
                    Timber.e(it)
                    ifViewAttached(HideLoadingAction)
                })
                .addDisposableTo(disposables)
    }

    /**
     * A null item or model leaves the list as is but still refreshes the view state; the view's
     * row is not removed here.
     */
    fun removeDocument(item: NewDocumentItem?) {
        item?.model?.apply { documentItems.remove(this) }
        updateViewState()
    }

    fun openFilePicker() {
        ifViewAttached(GoToFilePickerAction)
    }

    fun startGallery() {
        ifViewAttached { view ->
            view
                    .rxPermissions
                    ?.request(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .orEmptyObservable()
                    .subscribe(
                            {
                                // A true result from the permission request opens multi-select
                                // gallery; false shows a snackbar asking for access, and errors
                                // are logged through timberkt's e.
                                when {
                                    it -> view.goToGalleryWithMultipleSelect()
                                    else -> view.alerts?.showSnackbar(stringProvider.getString(R.string.must_permit_access))
                                }
                            },
                            ::e
                    )
                    .addDisposableTo(disposables)
        }
    }

    fun startTakingPicture() {
        ifViewAttached { view ->
            view
                    .rxPermissions
                    ?.request(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .orEmptyObservable()
                    .subscribe(
                            {
                                // Same pattern as startGallery, with the camera permission added
                                // to the request.
                                when {
                                    it -> view.goToCamera()
                                    else -> view.alerts?.showSnackbar(stringProvider.getString(R.string.must_permit_camera_access))
                                }
                            },
                            ::e
                    )
                    .addDisposableTo(disposables)
        }
    }

    override fun onViewCreated() {
        ifViewAttached { view ->
            with(view) {
                showMessage(bundle.destinationFolder)

                fileNameChanges
                        .observeOn(schedulerProvider.mainThread())
                        .subscribe({
                            // Kept up to date from fileNameChanges, observed on the main thread.
                            checked = it
                        }, ::e)
            }
        }

        // Runs after the view is set up, so an empty list starts with done disabled and loading
        // on.
        updateViewState()
    }
}
