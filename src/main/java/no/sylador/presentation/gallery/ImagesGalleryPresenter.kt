/*
 * Drives the gallery screen: on view creation it hands a SwipeGalleryBundle to the view, and it
 * handles download, delete and finish requests from the activity. A delete first checks the model,
 * then branches on the bundle's resource type: tasks and checklist nodes are deleted remotely on
 * the io scheduler, while entries and folders only get a snackbar. Each successful delete adds its
 * key to removedImageKeys, which finishGallery returns as ImagesGalleryResult. View calls go
 * through Mosby's ifViewAttached, mostly as the small ViewAction objects at the end, so they run
 * only while a view is attached.
 */
package no.sylador.presentation.gallery

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.mvp.MvpPresenter
import no.sylador.files.FileService
import no.sylador.domain.repository.files.model.FileResourceType
import no.sylador.domain.service.downloader.ResourceFileRequestImage
import no.sylador.domain.service.work.WorkRequestProvider
import no.sylador.presentation.gallery.fragment.SwipeGalleryBundle
import no.sylador.presentation.gallery.fragment.SwipeGalleryModel
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider

class ImagesGalleryPresenter(
    private val filesRepository: FileService,
    private val schedulerProvider: SchedulerProvider,
    val stringProvider: StringProvider,
    private val workManagerService: WorkRequestProvider
) : MvpPresenter<ImagesGalleryView, ImagesGalleryBundle>() {

    /**
     * A key is added once its remote delete has succeeded, so the result lists only images that
     * are gone.
     */
    private var removedImageKeys = ArrayList<String>()

    /**
     * Marks the view busy first; the entry and folder branches clear that at once, and the remote
     * branch clears it from its success or error callback.
     */
    private fun deleteFile(key: String) {
        ifViewAttached(ShowLoadingAction)
        when (bundle.resourceType) {
            FileResourceType.ENTRY -> showEntryNotDeletable()
            FileResourceType.TASK, FileResourceType.CHECKLIST_NODE -> {
                deleteFileRemote(key, bundle.resourceType)
            }
            FileResourceType.FOLDER -> showFolderNotDeletable()
            else -> {
            }
        }
        ifViewAttached(QueryLoadingAction)
    }

    private fun deleteFileRemote(key: String, fileResourceType: FileResourceType) {
        // The delete call is turned into a Single with toSingle so that one success and error pair
        // handles it; work runs on io, results arrive on the main thread, and the subscription is
        // kept in disposables.
        filesRepository
            .deleteResourceImage(bundle.resourceId, key, fileResourceType)
            .toSingle { true }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({
                // The key is recorded only after the server call succeeds; on error nothing is
                // added and the view gets ShowErrorAction instead.
                removedImageKeys.add(key)
                ifViewAttached(RefreshViewAction)
            }, { error ->
                ifViewAttached(ShowErrorAction(error))
            })
            .addDisposableTo(disposables)
    }

    /**
     * The snackbar is skipped when alerts is null, but the busy state is still cleared.
     */
    private fun showEntryNotDeletable() {
        ifViewAttached {
            val message = stringProvider.getString(R.string.gallery_entry_not_deletable)
            it.alerts?.showSnackbar(message)
            it.setActive(false)
        }
    }

    private fun showFolderNotDeletable() {
        ifViewAttached {
            val message = stringProvider.getString(R.string.gallery_folder_not_deletable)
            it.alerts?.showSnackbar(message)
            it.setActive(false)
        }
    }

    fun showModel(swipeGalleryModel: SwipeGalleryModel) {
        // The view stores this model's canBeRemoved value and rebuilds its menu.
        ifViewAttached(SetRemovableAction(swipeGalleryModel))
    }

    /**
     * Only the first five bundle fields are forwarded; radius and prepareMoreImagesMargin are not
     * passed on.
     */
    override fun onViewCreated() {
        SwipeGalleryBundle(
            bundle.projectId,
            bundle.currentPosition,
            bundle.resourceType,
            bundle.resourceId,
            bundle.fileKey
        ).let {
            ifViewAttached(ShowSwipeGalleryAction(it))
        }
    }

    fun finishGallery() {
        ifViewAttached {
            // The result holds this same removedImageKeys list, not a copy.
            it.finishWithResult("KEY_SWIPE_GALLERY_RESULT", ImagesGalleryResult(removedImageKeys))
        }
    }

    /**
     * Each guard logs only when a Timber tree is planted, then calls handleError(null) and stops.
     * A request needs both projectId and the model's largeImageKey; with a projectId but a null
     * largeImageKey, the third guard fails and nothing is queued.
     */
    fun downloadPhoto(swipeGalleryModel: SwipeGalleryModel?) {
        val projectId = bundle.projectId
        if (projectId == null) {
            if (timber.log.Timber.treeCount() > 0) {
                timber.log.Timber.e("Can't download a photo because projectId is null")
            }
            handleError(null)
            return
        }
        if (swipeGalleryModel == null) {
            if (timber.log.Timber.treeCount() > 0) {
                timber.log.Timber.e("Can't download a photo because swipeGalleryModel is null")
            }
            handleError(null)
            return
        }
        val request = swipeGalleryModel.largeImageKey?.let {
            ResourceFileRequestImage(projectId, it)
        }
        if (request == null) {
            if (timber.log.Timber.treeCount() > 0) {
                timber.log.Timber.e("Can't download a photo because request is null")
            }
            handleError(null)
            return
        }
        // Hands the download to the work request provider and returns without waiting for it.
        workManagerService.createSyncRequest(request)
    }

    /**
     * Guards run in order: missing model, model not removable, then null or blank key; a removable
     * model whose key is only spaces stops at the third. After the isNullOrBlank check, key is
     * smart-cast to String for deleteFile.
     */
    fun removeImage(swipeGalleryModel: SwipeGalleryModel?) {
        if (swipeGalleryModel == null) {
            if (timber.log.Timber.treeCount() > 0) {
                timber.log.Timber.e("Can't get swipe gallery image to remove")
            }
            handleError(null)
            return
        }
        val key = swipeGalleryModel.largeImageKey
        if (!swipeGalleryModel.canBeRemoved) {
            if (timber.log.Timber.treeCount() > 0) {
                timber.log.Timber.e("User tried to remove gallery models that can't be removed")
            }
            handleError(null)
            return
        }
        if (key.isNullOrBlank()) {
            if (timber.log.Timber.treeCount() > 0) {
                timber.log.Timber.e("Wrong ids for swipe gallery delete action")
            }
            handleError(null)
            return
        }
        deleteFile(key)
    }
}

/**
 * Sent before the resource-type branch in deleteFile.
 */
private object ShowLoadingAction : MvpBasePresenter.ViewAction<ImagesGalleryView> {
    override fun run(view: ImagesGalleryView) {
        view.setActive(true)
    }
}

private object QueryLoadingAction : MvpBasePresenter.ViewAction<ImagesGalleryView> {
    override fun run(view: ImagesGalleryView) {
        view.isEditable()
    }
}

/**
 * Used only after a successful remote delete.
 */
private object RefreshViewAction : MvpBasePresenter.ViewAction<ImagesGalleryView> {
    override fun run(view: ImagesGalleryView) {
        view.setActive(false)
        view.showEmpty()
    }
}

private class ShowSwipeGalleryAction(private val bundle: SwipeGalleryBundle) : MvpBasePresenter.ViewAction<ImagesGalleryView> {
    override fun run(view: ImagesGalleryView) {
        view.showSwipeGallery(bundle)
    }
}

private class SetRemovableAction(private val model: SwipeGalleryModel) : MvpBasePresenter.ViewAction<ImagesGalleryView> {
    override fun run(view: ImagesGalleryView) {
        view.setProgressVisible(model.canBeRemoved)
    }
}

/**
 * Clears the busy state even when alerts is null and the error cannot be shown.
 */
private class ShowErrorAction(private val e: Throwable) : MvpBasePresenter.ViewAction<ImagesGalleryView> {
    override fun run(view: ImagesGalleryView) {
        view.setActive(false)
        view.alerts?.handleError(e)
    }
}
