/*
 * Drives a milestone details screen by loading one milestone from the milestones repository,
 * converting it into a MilestoneDetails snapshot and pushing that snapshot into the view. Each
 * status or comment change is sent as a MilestoneUpdate and then followed by a fresh fetch. Both
 * paths end in subscribeToDetails, which stores the snapshot in details before updating the view.
 * Handlers triggered later by the view read that stored snapshot, so they act on whatever the
 * latest successful load returned. Images come from the gallery or camera and are uploaded through
 * the file service, with a placeholder shown until the upload returns.
 */
package no.sylador.presentation.project_milestones.milestone_details

import android.content.Intent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.toObservable
import no.sylador.core.mvp.MvpPresenter
import no.sylador.files.FileService
import no.sylador.repository.milestones.MilestonesApi
import no.sylador.domain.repository.files.model.CompletableItemImageUploadRequest
import no.sylador.domain.repository.files.model.FileSasCategory
import no.sylador.domain.repository.milestones.model.Milestone
import no.sylador.domain.repository.milestones.model.MilestoneStatus
import no.sylador.domain.repository.milestones.model.MilestoneUpdate
import no.sylador.manager.photo.PhotoStorage
import no.sylador.presentation.edit_text.EditTextBundle
import no.sylador.presentation.edit_text.EditTextType
import no.sylador.presentation.project_documents.document_preview.image_preview.ImagePreviewBundle
import no.sylador.presentation.project_documents.document_preview.image_preview.ImagePreviewResult
import no.sylador.util.flexible_adapter.item.image_item.ImageItem
import no.sylador.util.flexible_adapter.item.image_item.ImageItemModel
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider
import no.sylador.util.providers.UriProvider
import timber.log.Timber

class MilestoneDetailsPresenter(
        private val milestonesRepository: MilestonesApi,
        private val filesRepository: FileService,
        private val stringProvider: StringProvider,
        private val schedulerProvider: SchedulerProvider,
        private val uriProvider: UriProvider,
        private val storageManager: PhotoStorage
) : MvpPresenter<MilestoneDetailsView, MilestoneDetailsBundle>() {

    /**
     * Latest snapshot. It is replaced only in the success branch of subscribeToDetails, so a
     * failed request leaves the previous values in place for later handlers.
     */
    private var details: MilestoneDetails = MilestoneDetails()
    private var images: List<ImageItemModel> = ArrayList()

    /**
     * A null name or message becomes an empty string and null images become an empty list. A
     * missing permissionsBundle makes every permission flag false. canAddImage also needs a status
     * other than IGNORED: a permission of true with status IGNORED gives false.
     */
    private fun toDetails(milestone: Milestone): MilestoneDetails {
        return MilestoneDetails(
                id = milestone.id,
                title = milestone.name ?: "",
                description = milestone.message ?: "",
                message = buildInfoText(milestone),
                status = milestone.status,
                images = milestone.images ?: emptyList(),
                canCompleteMilestone = milestone.permissionsBundle?.canCompleteMilestone ?: false,
                canUndoMilestone = milestone.permissionsBundle?.canUndoMilestone ?: false,
                canAddImage = milestone.permissionsBundle?.canAddImage == true && milestone.status != MilestoneStatus.IGNORED,
                canDisableOrEnableMilestone = milestone.permissionsBundle?.canDisableOrEnableMilestone ?: false
        )
    }

    /**
     * Produces two lines. The first is the completed label, a space and the formatted completedAt.
     * The second is the completed-by label, a space and the completer's first name, or nothing
     * after the space when completedBy or its first name is null. It is built for every status but
     * shown only for COMPLETE.
     */
    private fun buildInfoText(milestone: Milestone): String {
        return StringBuilder()
                .append(stringProvider.getString(R.string.milestones_item_completed))
                .append(' ')
                .append(stringProvider.formatDate(milestone.completedAt))
                .append('\n')
                .append(stringProvider.getString(R.string.milestones_item_completed_by))
                .append(' ')
                .append(milestone.completedBy?.firstName ?: "")
                .toString()
    }

    /**
     * Fetches the milestone named by the bundle's project and milestone ids. The result is turned
     * into an Observable so it can be chained with flatMap after updates and deletions.
     */
    private fun createDetailsObservable(): Observable<MilestoneDetails> =
            milestonesRepository.getMilestone(bundle.projectId, bundle.milestoneId)
                    .map(this::toDetails)
                    .toObservable()

    /**
     * reload only sets the refresh indicator before the request starts; it defaults to true.
     */
    private fun subscribeToDetails(observable: Observable<MilestoneDetails>, reload: Boolean = true) {
        ifViewAttached {
            it.setRefreshIndicator(reload)
        }
        // The request runs on the IO scheduler and results arrive on the main thread, because the
        // view is touched. The subscription is added to the presenter's disposables.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The snapshot is stored before, and regardless of, any view being attached,
                    // so later handlers still see it.
                    details = it
                    ifViewAttached { view ->
                        view.setCameraVisible(it.canAddImage)
                        view.showDescription(it.description)
                        view.setImagesVisible(it.canEditImages)
                        view.setPhotoEnabled(it.photoEnabled)
                        view.setRefreshIndicator(false)

                        // The completion info text is shown only for COMPLETE.
                        if (it.status == MilestoneStatus.COMPLETE) {
                            view.showMessage(it.message)
                        }
                        // The second argument to setButtonsEnabled is false only for IGNORED. For
                        // example, INCOMPLETE passes true.
                        val buttonsEnabled = it.status == MilestoneStatus.IGNORED
                        view.setButtonsEnabled(it.statusButtonsEnabled, !buttonsEnabled)
                        view.showTitle(it.title)
                        view.setOptionsVisible(it.optionsVisible)
                        view.setEditMode(it.canDisableOrEnableMilestone)
                        // The gallery shows when there are images or images are editable, so an
                        // editable milestone with no images still shows it.
                        view.setGalleryVisible(it.images.isNotEmpty() || it.canEditImages)
                        view.setDeleteEnabled(it.canEditImages)
                        view.setCompleted(it.completed)
                        view.setDeleteVisible(it.deleteVisible)
                        // Each file image is wrapped with the bundle's project id. An empty result
                        // shows the empty state instead.
                        val mapped = ArrayList<ImageItem>()
                        for (image in it.images) {
                            mapped.add(ImageItem(ImageItemModel(
                                    fileImage = image,
                                    projectId = bundle.projectId
                            )))
                        }
                        if (mapped.isNotEmpty()) {
                            view.showImages(mapped)
                        } else {
                            view.showEmptyState()
                        }
                        view.showStatusLabel(it.status)
                    }
                }, { e ->
                    Timber.e(e)
                    // The indicator is switched off and the error goes to alerts only if the view
                    // has them. details keeps its old value.
                    ifViewAttached {
                        it.setRefreshIndicator(false)
                        it.alerts?.handleError(e)
                    }
                })
                .addDisposableTo(disposables)
    }


    /**
     * Runs the superclass refresh first, then reloads using the same reload flag.
     */
    override fun requestRefresh(reload: Boolean) {
        super.requestRefresh(reload)
        subscribeToDetails(createDetailsObservable(), reload)
    }

    override fun onViewCreated() {
        subscribeToDetails(createDetailsObservable())
        // A gallery toggle is mapped to a status change using the stored status.
        ifViewAttached { view ->
            view.observeGalleryClicks()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { value ->
                                if (details.status == MilestoneStatus.UNKNOWN) {
                                    // No change is attempted while the status is UNKNOWN.
                                    return@subscribe
                                }
                                // true moves IGNORED to INCOMPLETE through the repository. false
                                // moves any other status to IGNORED, which setStatus only shows on
                                // the view without a repository call. Other combinations do
                                // nothing; for example, true while COMPLETE.
                                if (value) {
                                    if (details.status == MilestoneStatus.IGNORED) {
                                        setStatus(MilestoneStatus.INCOMPLETE)
                                    }
                                } else if (details.status != MilestoneStatus.IGNORED) {
                                    setStatus(MilestoneStatus.IGNORED)
                                }
                            },
                            { e -> Timber.e(e) }
                    )
                    .addDisposableTo(disposables)
            // Camera click values go straight to setRefreshing. No observeOn is applied, so they
            // run on the thread that emits them.
            view.observeCameraClicks()
                    .subscribe(
                            { value -> view.setRefreshing(value) },
                            { e -> Timber.e(e) }
                    )
                    .addDisposableTo(disposables)
        }
    }

    /**
     * The mapped update result is dropped by each caller's flatMap, which fetches again so the
     * view shows the server state after the update. A failing update skips the refetch and reaches
     * the error branch of subscribeToDetails.
     */
    private fun updateMilestone(update: MilestoneUpdate): Observable<MilestoneDetails> =
            milestonesRepository.updateMilestone(bundle.projectId, bundle.milestoneId, update)
                    .map(this::toDetails)
                    .toObservable()

    /**
     * comment may be null and is passed through unchanged.
     */
    fun completeMilestone(comment: String?) {
        val update = MilestoneUpdate(MilestoneStatus.COMPLETE, comment)
        subscribeToDetails(updateMilestone(update).flatMap { createDetailsObservable() })
    }

    fun updateStatus(newStatus: MilestoneStatus) {
        val update = MilestoneUpdate(newStatus)
        subscribeToDetails(updateMilestone(update).flatMap { createDetailsObservable() })
    }

    /**
     * Opens the editor with the stored description and milestone id. Before the first load, these
     * are the default snapshot's values.
     */
    fun openCommentEditor() {
        ifViewAttached { it.goToEditComment(EditTextBundle(
                text = details.description,
                editTextType = EditTextType.MILESTONE_COMMENT,
                resourceId = details.id
        )) }
    }

    fun onCommentClicked() {
        ifViewAttached { it.goToEditComment(EditTextBundle(
                text = details.description,
                editTextType = EditTextType.MILESTONE_COMMENT,
                resourceId = details.id
        )) }
    }

    fun onDeleteCommentClicked() {
        ifViewAttached { it.showDeleteCommentDialog() }
    }

    /**
     * The branch depends on the stored status and permission. COMPLETE with undo permission and
     * INCOMPLETE with complete permission each call the view. A missing permission does nothing,
     * and any other status goes to handleError(null).
     */
    fun onStatusActionClicked() {
        when(details.status) {
            MilestoneStatus.COMPLETE -> if (details.canUndoMilestone) {
                ifViewAttached {
                    it.hideImages()
                }
            }
            MilestoneStatus.INCOMPLETE -> if (details.canCompleteMilestone) {
                ifViewAttached { it.hideProgress() }
            }
            else -> handleError(null)
        }

    }

    /**
     * A null intent or null data is logged only when Timber has a planted tree, then reported
     * through handleError(null). Otherwise the bitmap loads on the provider's IO scheduler and its
     * uri path is uploaded on the main thread.
     */
    fun onGalleryResult(intent: Intent?) {
        val data = intent?.data
        if (data == null) {
            if (Timber.treeCount() > 0) {
                Timber.e("Couldn't handleGalleryResult because data is null")
            }
            handleError(null)
            return
        }
        Single.fromCallable { storageManager.loadBitmap(data) }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                        { bitmap -> uploadImage(bitmap.uri.path) },
                        { e -> Timber.e(e) }
                )
                .addDisposableTo(disposables)
    }

    /**
     * A blank comment such as three spaces is sent as a null message. The current status is resent
     * unchanged.
     */
    fun updateComment(comment: String) {
        updateMilestone(MilestoneUpdate(
                status = details.status,
                message = if (comment.isBlank()) null else comment
        ))
                .flatMap { createDetailsObservable() }
                .let { subscribeToDetails(it) }
    }

    /**
     * Sends an empty message together with the current status, then refetches.
     */
    fun clearComment() {
        updateMilestone(MilestoneUpdate(
                status = details.status,
                message = ""
        ))
                .flatMap { createDetailsObservable() }
                .let { subscribeToDetails(it) }
    }

    /**
     * A null result, or one without removeImageRequested, leaves everything unchanged.
     */
    fun onImagePreviewResult(result: ImagePreviewResult?) {
        val shouldUpdate = result?.removeImageRequested ?: false

        if (shouldUpdate) {
            // The deletion completion is turned into a Single of true, so the refetch starts only
            // after the deletion finishes. A failed deletion goes to the error branch.
            milestonesRepository.deleteImage(bundle.projectId, details.id, result?.imageKey)
                    .toSingle { true }
                    .toObservable()
                    .flatMap { createDetailsObservable() }
                    .let { subscribeToDetails(it) }
        }
    }

    /**
     * The indicator turns on before the request. A null item passes null key and user id to
     * getFileImage.
     */
    fun openImagePreview(item: ImageItem?) {
        ifViewAttached { it.setRefreshIndicator(true) }
        filesRepository
                .getFileImage(bundle.projectId, item?.model?.fileImage?.key, item?.model?.fileImage?.author?.userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Destructuring takes the first and fourth components of the returned value as
                    // url and imageKey.
                    val (url, _, _, imageKey) = it
                    val permissionsBundle = it.permissionsBundle
                    // The preview opens only when both url and key are present.
                    ifViewAttached { view -> if (url != null && imageKey != null) {
                        // Removal is allowed only when permissions are present and canRemove is
                        // true.
                        val canRemove = permissionsBundle?.canRemove ?: false
                        view.goToImagePreview(ImagePreviewBundle(url, imageKey, bundle.projectId, canRemove))
                        view.setRefreshIndicator(false)
                    } else {
                        view.alerts?.showCannotDisplayDetailsError()
                    } }
                }, { e ->
                    Timber.e(e)
                    ifViewAttached {
                        it.setRefreshIndicator(false)
                        it.alerts?.handleError(e)
                    }
                })
                .addDisposableTo(disposables)
    }

    fun onAddImageClicked() {
        ifViewAttached { view -> view.goToGallery() }
    }

    fun onCameraClicked() {
        ifViewAttached { view -> view.goToCamera() }
    }

    fun markIncomplete() {
        updateMilestone(MilestoneUpdate(MilestoneStatus.INCOMPLETE))
                .flatMap { createDetailsObservable() }
                .let { subscribeToDetails(it) }
    }


    /**
     * Shared by the gallery and camera paths. The placeholder goes in at index 0 before the
     * request starts, so the user sees the image while it uploads.
     */
    fun uploadImage(path: String?) {
        // show a local placeholder first, replaced once the upload completes
        ifViewAttached { view ->
            view.showImageAt(0, ImageItemModel(
                    filePath = path,
                    isLoaderVisible = true,
                    projectId = bundle.projectId
            ))
        }
        // The upload is filed under the milestone id from details with the milestone photo
        // category. On success the indicator is cleared and the uploaded image is added.
        filesRepository.getImage(CompletableItemImageUploadRequest(
                projectId = bundle.projectId,
                completableItemInProjectId = details.id,
                path = path,
                fileSasCategory = FileSasCategory.PROJECT_MILESTONE_PHOTO
        ), details.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { image -> ifViewAttached { view ->
                            view.setRefreshIndicator(false)
                            // The replacement carries the same path as the placeholder.
                            view.addImage(ImageItemModel(
                                    fileImage = image,
                                    filePath = path,
                                    projectId = bundle.projectId
                            ))
                        } },
                        { e ->
                            Timber.e(e)
                            // On failure the placeholder is not removed here; only the indicator
                            // and error alert are handled.
                            ifViewAttached {
                                it.setRefreshIndicator(false)
                                it.alerts?.handleError(e)
                            }
                        }
                )
                .addDisposableTo(disposables)

    }

    fun showLoading() = ifViewAttached {
        it.setSaveEnabled(true)
    }

    /**
     * Camera results go through the same upload as gallery picks.
     */
    fun onCameraResult(path: String?) = uploadImage(path)

    /**
     * IGNORED is only shown on the view. Any other status is sent through updateStatus and then
     * refetched.
     */
    fun setStatus(newStatus: MilestoneStatus) {
        if (newStatus == MilestoneStatus.IGNORED) {
            ifViewAttached { it.showStatus(newStatus) }
        } else {
            updateStatus(newStatus)
        }

    }


}
