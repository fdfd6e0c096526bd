/*
 * Drives a form viewer screen. On creation it pushes bundle fields to the view, turns scroll
 * events into page requests, and binds itself to a ListPresenter, which calls back into loadPage,
 * showItems and appendItems. A gallery pick is read through PhotoStorage, shown at the top of the
 * list, and turned into a blob container whose pending work requests are scheduled. imageCount is
 * shared state: loadPage resets it to the server total, each successful upload adds one, and both
 * push it to showPage. Rename, delete, revision and navigation actions read ids from the bundle
 * and report back to the attached view.
 */
package no.sylador.presentation.form_viewer

import android.net.Uri
import timber.log.Timber
import io.reactivex.Single
import java.io.File
import java.util.concurrent.Callable
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.extensions.orZero
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.mapper.envelope.DocumentsRepository
import no.sylador.data.users.AppPreferences
import no.sylador.domain.repository.blobs.model.BlobResourceType
import no.sylador.domain.repository.files.model.FileImage
import no.sylador.domain.repository.model.BlobMeta
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.domain.repository.tasks.model.CreateTaskRelatedResource
import no.sylador.domain.repository.tasks.model.TaskResourceType
import no.sylador.domain.service.blobs_creating_service.BlobFile
import no.sylador.domain.service.blobs_creating_service.BlobsCreatingService
import no.sylador.domain.service.blobs_creating_service.CreateBlobContainerRequest
import no.sylador.domain.service.downloader.ResourceFileRequestFormNewSource
import no.sylador.domain.service.work.WorkRequestProvider
import no.sylador.manager.photo.PhotoStorage
import no.sylador.presentation.project_documents.document_preview.DocumentPreviewBundle
import no.sylador.presentation.task.create_task.CreateTaskBundle
import no.sylador.presentation.task.tasks.TasksBundle
import no.sylador.presentation.task.tasks.TasksType
import no.sylador.util.ListPresenter
import no.sylador.util.ListVisibility
import no.sylador.util.PagedView
import no.sylador.util.flexible_adapter.item.image_item.ImageItem
import no.sylador.util.flexible_adapter.item.image_item.ImageItemModel
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.UriProvider

class FormViewerPresenter constructor(
    private val userSharedPreferences: AppPreferences,
    private val documentsRemoteResource: DocumentsRepository,
    private val blobsCreatingService: BlobsCreatingService,
    private val workManagerService: WorkRequestProvider,
    private val schedulerProvider: SchedulerProvider,
    private val uriProvider: UriProvider,
    private val storageManager: PhotoStorage
) :
    MvpPresenter<FormViewerView, FormViewerBundle>(), PagedView<ImageItem> {

    /**
     * Last known form name. It is set from the bundle on creation and from the rename result, and
     * restoreTitle reads it.
     */
    var title: String? = null
    /**
     * Image total shown by showPage. For example, if the server reports 12 and one upload then
     * succeeds, it becomes 13.
     */
    var imageCount = 0
    /**
     * Once bound, it calls loadPage on this presenter and delivers results through showItems
     * (first page) or appendItems (later pages).
     */
    val paginationManager = ListPresenter<ImageItem>(schedulerProvider)

    override fun onViewCreated() {
        ifViewAttached { view ->
            title = bundle.title
            view.showUrl(bundle.title)
            view.showMessage(bundle.formUrl, userSharedPreferences.language)
            view.showSubtitle(bundle.formUrl)
            view.showWarning(bundle.revision, bundle.author)
            view.setLoading(bundle.canAttachImages)
            // Each true emission asks for the next page. An error is logged, and under RxJava
            // rules it also ends this subscription, so later scroll events are not observed.
            view.plugins.getScrollStateEvents()
                .orEmptyObservable()
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ shown ->
                    if (shown) {
                        paginationManager.loadMore()
                    }
                }, Timber::e)
                .addDisposableTo(disposables)
            // Saving is enabled only when the form is submitted and has a document key.
            view.setSaving(bundle.isSubmitted && bundle.documentKey != null)
        }
        // Binding sits outside ifViewAttached, so paging is wired even when no view is attached at
        // that moment.
        paginationManager.bind(this)
    }

    fun onGalleryResult(uri: Uri?) {
        // A cancelled or empty pick is logged and reported with no throwable.
        if (uri == null) {
            Timber.e("FormViewerPresenter onGalleryResult data is null")
            handleError(null)
            return
        }
        // The image is read on the io scheduler. The upload then starts on the main thread,
        // because uploadFile touches the view's adapter.
        Single.fromCallable(Callable {
            storageManager.loadBitmap(uri)
        })
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ documentFile ->
                val newImageUri = documentFile.uri
                val projectFile = File(newImageUri.path)
                uploadFile(projectFile)
            }, {
                Timber.e(it)
            })
            .addDisposableTo(disposables)
    }

    /**
     * Each image becomes an ImageItem. Missing data yields an empty list, and missing pagination
     * falls back to a default Pagination.
     */
    override fun loadPage(page: Int, pageSize: Int, query: String?): Single<Pair<Pagination, List<ImageItem>>> {

        return documentsRemoteResource.getDocumentImages(
            bundle.projectId,
            bundle.formId,
            page,
            pageSize
        )
            .observeOn(schedulerProvider.mainThread())
            .map { imagesWithMeta ->
                val projects = imagesWithMeta.data?.map { image ->
                    ImageItem(
                        ImageItemModel(
                            FileImage(url = image.url, status = image.status, extension = image.extension, key = image.key),
                            projectId = bundle.projectId
                        )
                    )
                }
                // This side effect inside map overwrites imageCount with the server total, or 0
                // when it is absent. Any local increments from uploads are replaced on the next
                // page load.
                ifViewAttached { view ->
                    imageCount = imagesWithMeta.meta?.pagination?.totalResults.orZero()
                    view.showPage(imageCount)
                }
                Pair(imagesWithMeta.meta?.pagination
                    ?: Pagination(), projects ?: emptyList())
            }

    }

    /**
     * The local file is inserted at index 0 with no remote image, before the upload starts. The
     * count only grows after the blob container is created.
     */
    fun uploadFile(file: File) {
        ifViewAttached{ view ->
            view.plugins.addItem(ImageItem(ImageItemModel(null, file.path, projectId = bundle.projectId)), 0)
        }
        blobsCreatingService.createBlobContainerFromRequest(createBlobContainerRequest(file))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe ({ containerWithAllBlobs ->
                workManagerService.createPendingRequests(
                    containerWithAllBlobs
                )
                imageCount += 1
                ifViewAttached { it.showPage(imageCount) }
            }) { Timber.e(it); handleError(it) }
            .addDisposableTo(disposables)
    }

    /**
     * formId fills both leading arguments. The blob is named after the file without its extension,
     * so "photo.jpg" becomes "photo", and it carries an empty BlobMeta.
     */
    private fun createBlobContainerRequest(file: File): CreateBlobContainerRequest {
        return CreateBlobContainerRequest(
            bundle.formId,
            bundle.formId,
            listOf(BlobFile(file.nameWithoutExtension, file, BlobMeta())),
            BlobResourceType.FORM_IMAGE
        )
    }

    fun scheduleSync() {
        // Queues a sync for this form, identified by project, form id and bundle title.
        workManagerService.createSyncRequest(ResourceFileRequestFormNewSource(bundle.projectId, bundle.formId, bundle.title))
    }

    fun restoreTitle() {
        // Copying the mutable property into a local val lets the null check smart-cast inside the
        // lambda. A null title is reported through handleError.
        val currentTitle = title
        ifViewAttached { view ->
            if (currentTitle != null) {
                view.showTitle(currentTitle)
            } else {
                handleError(null)
            }
        }
    }

    fun deleteForm() {
        // On success the screen finishes with an empty result. Errors go to the view's alerts,
        // when present.
        documentsRemoteResource.deleteDocument(bundle.projectId, bundle.formId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({
                ifViewAttached { view ->
                    view.finishWithEmptyResult()
                }
            }, { throwable ->
                ifViewAttached { view ->
                    view.alerts?.handleError(throwable)
                }
            })
            .addDisposableTo(disposables)
    }

    fun renameForm(newTitle: String) {
        documentsRemoteResource.updateFormInstance(bundle.projectId, bundle.formId, newTitle)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ result ->
                title = result.name ?: ""
                ifViewAttached { view -> view.showUrl(result.name ?: "") }
            }, { throwable ->
                ifViewAttached { view -> view.alerts?.handleError(throwable) }
            })
            .addDisposableTo(disposables)
    }

    fun showFormRevision(formRevisionId: String) {
        ifViewAttached { view ->
            view.showSubtitle("${bundle.formUrl}&formRevisionId=${formRevisionId}")
        }

    }

    fun openCreateTask() {
        ifViewAttached { view ->
            view.goToCreateTask(
                CreateTaskBundle(
                    bundle.projectId,
                    CreateTaskRelatedResource(bundle.formId, TaskResourceType.FORM)
                )
            )
        }
    }

    /**
     * documentKey is passed even when null, and preview is forced into single-document mode.
     */
    fun openDocumentPreview() {
        ifViewAttached { view ->
            view.goToDocumentPreview(
                DocumentPreviewBundle(bundle.projectId, documentKey = bundle.documentKey, forceSinglePreviewMode = true)
            )
        }
    }

    /**
     * Opens the task list filtered to this form.
     */
    fun openFormTasks() {
        ifViewAttached { view ->
            view.goToTasks(
                TasksBundle(
                    bundle.projectId,
                    formId = bundle.formId,
                    tasksType = TasksType.FORM
                )
            )
        }
    }


    override fun showItems(list: List<ImageItem>) {
        // Replaces the whole adapter content; this is used for the first page.
        ifViewAttached { it.plugins.replaceItems(list) }
    }

    override fun appendItems(list: List<ImageItem>) {
        // Adds a later page after the existing items.
        ifViewAttached { it.plugins.addItems(list) }
    }

    override fun setProgressItemVisibility(isVisible: Boolean) {
    }

    override fun setNoMoreLoadVisibility(isVisible: Boolean) {
        // Delegates to the shared default, passing this presenter as the target.
        ListVisibility.ListVisibilityDefaults.setNoMoreLoadVisibilityDefault(this, isVisible)
    }

    override fun setNothingFoundVisibility(isVisible: Boolean) {
        ListVisibility.ListVisibilityDefaults.setNothingFoundVisibilityDefault(this, isVisible)
    }

    override fun setLoadingVisibility(isVisible: Boolean) {
        ListVisibility.ListVisibilityDefaults.setLoadingVisibilityDefault(this, isVisible)
    }

    override fun onError(error: Throwable) {
        // With two supertypes, super<PagedView> selects PagedView's default implementation of
        // onError.
        super<PagedView>.onError(error)
    }

}
