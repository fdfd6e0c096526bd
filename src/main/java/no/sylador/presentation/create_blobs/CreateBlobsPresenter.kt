/*
 * Collects files the user picks into an in-memory list of NewBlobItemModel entries, mirrors that
 * list in the attached view, and on save turns it into a blob container request whose shape
 * depends on the bundle subtype. Files enter through addFile and addFiles, or are imported through
 * handleGalleryResult; renameItem and removeItem edit the list in place. refreshView recomputes
 * the save, refreshing and progress flags from whether the list is empty. saveBlobs maps each
 * entry to a BlobFile, creates the container off the main thread, schedules pending work for it
 * and then finishes the view with a CreateBlobsResult, with every Rx subscription added to the
 * inherited disposables.
 */
package no.sylador.presentation.create_blobs

import android.Manifest
import android.content.Intent
import android.net.Uri
import com.nononsenseapps.filepicker.Utils
import com.github.ajalt.timberkt.e
import timber.log.Timber
import io.reactivex.Single
import java.io.File
import java.util.UUID
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.formatFileSize
import no.sylador.core.extensions.logInfo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.mvp.MvpPresenter
import no.sylador.domain.repository.blobs.meta.DocumentBlobMeta
import no.sylador.domain.repository.blobs.meta.IssueEntryMultiImageBlobMeta
import no.sylador.domain.repository.blobs.model.BlobContainerWithAllBlobs
import no.sylador.domain.repository.blobs.model.BlobResourceType
import no.sylador.domain.repository.files.model.isSupportedExtension
import no.sylador.domain.service.blobs_creating_service.BlobFile
import no.sylador.domain.service.blobs_creating_service.BlobsCreatingService
import no.sylador.domain.service.blobs_creating_service.CreateBlobContainerRequest
import no.sylador.domain.service.work.WorkRequestProvider
import no.sylador.manager.photo.PhotoStorage
import no.sylador.presentation.create_blobs.adapter.NewBlobItem
import no.sylador.presentation.create_blobs.adapter.NewBlobItemModel
import no.sylador.presentation.file_picker.BackHandlingFilePickerBundle
import no.sylador.util.Directory
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider
import no.sylador.util.providers.UriProvider

class CreateBlobsPresenter(private val stringProvider: StringProvider,
                                private val schedulerProvider: SchedulerProvider,
                                private val uriProvider: UriProvider,
                                private val blobsCreatingService: BlobsCreatingService,
                                private val workManagerService: WorkRequestProvider,
                                private val storageManager: PhotoStorage) : MvpPresenter<CreateBlobsView, CreateBlobsBundle>() {

    /**
     * Ordered entries whose indexes line up with the view's rows, since renameItem updates the
     * view by the same position.
     */
    private val items = mutableListOf<NewBlobItemModel>()

    private fun hasItems(): Boolean {
        return items.size > 0
    }

    /**
     * Multi-image entries get a fresh random UUID as resourceId, and every file carries the same
     * IssueEntryMultiImageBlobMeta with the issueId and entryMessage. Documents reuse issueId as
     * both resourceId and parent, and each file gets its own DocumentBlobMeta titled with that
     * file's name and using issueId as folderId. The when is an expression with no else, so
     * CreateBlobsBundle must be a sealed type with exactly these two subtypes covered.
     */
    private fun createBlobContainer(bundle: CreateBlobsBundle, blobFiles: List<BlobFile>): Single<BlobContainerWithAllBlobs> {
        return when (bundle) {
            is CreateMultiImageBlobsBundle -> {
                blobsCreatingService.createBlobContainerFromRequest(
                        CreateBlobContainerRequest(
                                resourceId = UUID.randomUUID().toString(),
                                parentResourceId = bundle.issueId,
                                blobFiles = blobFiles.map { it.copy(meta = IssueEntryMultiImageBlobMeta(issueId = bundle.issueId, message = bundle.entryMessage)) },
                                resourceType = BlobResourceType.ENTRY_MULTI_IMAGE
                        )
                )
            }
            is CreateDocumentBlobsBundle -> {
                blobsCreatingService.createBlobContainerFromRequest(
                        CreateBlobContainerRequest(
                                resourceId = bundle.issueId,
                                parentResourceId = bundle.issueId,
                                blobFiles = blobFiles.map { it.copy(meta = DocumentBlobMeta(projectId = bundle.projectId, folderId = bundle.issueId, title = it.name)) },
                                resourceType = BlobResourceType.DOCUMENT
                        )
                )
            }
        }
    }

    /**
     * All three flags come from one emptiness check: with any item, save and refreshing are on and
     * progress is hidden; with zero items, save is off and progress is shown.
     */
    private fun refreshView() {
        ifViewAttached {
            it.setSaveEnabled(hasItems())
            it.setRefreshing(hasItems())
            it.setProgressVisible(!hasItems())
        }
    }

    fun handleGalleryResult(data: Intent?) {
        when {
            data != null -> {
                // Save stays disabled while the import runs, and both the success and the error
                // branch turn it back on.
                ifViewAttached { view ->
                    view.setLoading(true)
                    view.setSaveEnabled(false)
                }
                // Both the clip data and the single data URI are handed over; the import runs on
                // the computation scheduler and its results are delivered on the main thread.
                uriProvider.importFromClip(data.clipData, data.data, Directory.BLOBS)
                        .subscribeOn(schedulerProvider.computation()).observeOn(schedulerProvider.mainThread())
                        .subscribe({
                            ifViewAttached { view ->
                                it.forEach(view::showMessage)
                                view.setLoading(false)
                                view.setSaveEnabled(true)
                            }
                        }, { error ->
                            e(error)
                            ifViewAttached { view ->
                                view.setLoading(false)
                                view.setSaveEnabled(true)
                            }
                        })
                        .addDisposableTo(disposables)
            }

            else -> {
                // Only log when a logging tree is planted
                if (Timber.treeCount() > 0) {
                    Timber.d("CreateBlobsPresenter handleMultiSelectGalleryResult data is null")
                }
            }
        }
    }

    /**
     * The name drops the extension, so report.pdf becomes report. The size is the file's current
     * length in formatted form, and File.length gives 0 for a file that does not exist.
     */
    private fun createItemModel(file: File): NewBlobItemModel {
        val fileAsUri: File = File(file.path)
        val name = fileAsUri.nameWithoutExtension
        val size = formatFileSize(fileAsUri.length())

        return NewBlobItemModel(
                name,
                size,
                fileAsUri
        )
    }

    /**
     * Everything here runs inside ifViewAttached, so the file is added only when that block runs.
     * An unsupported extension shows a snackbar naming it and leaves items unchanged.
     */
    fun addFile(path: String) {
        ifViewAttached { view ->
            val file = File(path)
            val isAccepted = file.isSupportedExtension()

            when {
                isAccepted -> {
                    val model = createItemModel(file)
                    items.add(model)
                    view.addBlobItem(model)
                    refreshView()
                }
                else -> view.alerts?.showFormatNotSupportedSnackbar(file.extension)
            }
        }
    }

    fun addFiles(files: List<Uri>) {
        ifViewAttached { view ->
            try {
                files.forEach {
                    // Each picker Uri is turned into a File by the file picker library before its
                    // extension is checked.
                    val file = Utils.getFileForUri(it)
                    val isAccepted = file.isSupportedExtension()

                    when {
                        isAccepted -> {
                            val model = createItemModel(file)
                            items.add(model)
                            view.addBlobItem(model)
                        }
                        else -> view.alerts?.showFormatNotSupportedSnackbar(file.extension)
                    }
                }
                // Refresh happens once, after the whole batch has been added.
                refreshView()
            } catch (e: SecurityException) {
                logInfo(e)
                handleError(e)
            } catch (e: IllegalAccessException) {
                logInfo(e)
                handleError(e)
            }
        }
    }

    /**
     * position must be a valid index, or items[position] throws. The copy changes only the name,
     * so the file and size stay the same and the file on disk keeps its name. saveBlobs later uses
     * this new name for the BlobFile.
     */
    fun renameItem(newName: String, position: Int) {
        val oldModel = items[position]
        val newModel = oldModel.copy(name = newName)
        items.remove(oldModel)
        items.add(position, newModel)
        ifViewAttached { view ->
            view.updateBlobItem(newModel, position)
        }
    }

    fun saveBlobs() {
        val bundle = bundle
        // Takes a snapshot of the list at call time; an empty list still builds a request with no
        // files.
        val blobFiles = items.map { BlobFile(it.name, it.file) }

        createBlobContainer(bundle, blobFiles)
                .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread()).subscribe({ blobsWithContainerModel ->
                    workManagerService.createPendingRequests(blobsWithContainerModel)
                    ifViewAttached { createBlobsView ->
                        createBlobsView.finishWithResult(
                                "KEY_CREATE_BLOBS_RESULT", CreateBlobsResult(
                                blobsWithContainerModel.blobs.map {
                                    File(it.filePath)
                                },
                                blobsWithContainerModel.blobContainer?.resourceId,
                                blobsWithContainerModel.blobContainer?.parentResourceId
                        )
                        )
                    }
                }, { handleError(it) })
                .addDisposableTo(disposables)
    }

    /**
     * Removal matches by the model's equality and drops the first equal entry. A null item changes
     * nothing but still refreshes the flags.
     */
    fun removeItem(item: NewBlobItem?) {
        item?.let {
            items.remove(it.model)
        }
        refreshView()
    }

    /**
     * Only passes the bundle's permissionsBundle to the menu actions; the title itself is set in
     * onViewCreated.
     */
    fun showTitle() {
        ifViewAttached { it.showMenuActions(bundle.permissionsBundle) }
    }

    fun goToFilePicker() {
        ifViewAttached {
            it.goToFilePicker(
                    BackHandlingFilePickerBundle(
                            allowMultiple = true,
                            allowCreateDir = true
                    )
            )
        }
    }

    fun startGallery() {
        ifViewAttached {
            // onErrorReturnItem(false) turns a failed permission request into a denial, so the
            // reminder snackbar shows instead of the error consumer running.
            it.rxPermissions?.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).orEmptyObservable().onErrorReturnItem(false).subscribe({ isGranted ->
                if (isGranted) {
                    it.goToGalleryWithMultipleSelect()
                } else {
                    it.alerts?.showSnackbar(stringProvider.getString(R.string.permission_reminder_select_picture))
                }
            }, ::e).addDisposableTo(disposables)
        }
    }

    fun startTakingPicture() {
        ifViewAttached {
            // Same flow as startGallery with CAMERA added to the requested permissions; the single
            // Boolean decides between opening the camera and showing the reminder.
            it.rxPermissions?.request(
                    Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).orEmptyObservable().onErrorReturnItem(false).subscribe({ isGranted ->
                if (isGranted) {
                    it.goToCamera()
                } else {
                    it.alerts?.showSnackbar(stringProvider.getString(R.string.permission_reminder_take_picture))
                }
            }, ::e).addDisposableTo(disposables)
        }
    }

    override fun onViewCreated() {
        // Copied into a local val so the when below can smart-cast it to each bundle subtype.
        val bundle = bundle

        ifViewAttached {
            when (bundle) {
                is CreateMultiImageBlobsBundle -> {
                    // Multi-image bundles use issueName as the title, while document bundles use
                    // entryMessage.
                    it.showTitle(bundle.issueName)
                }
                is CreateDocumentBlobsBundle -> {
                    it.showTitle(bundle.entryMessage)
                }
            }
        }

        refreshView()
    }
}
