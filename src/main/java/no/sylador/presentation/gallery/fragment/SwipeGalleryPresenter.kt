/*
 * Runs a swipeable image gallery that loads a window of images around a key. Folders are read
 * through the remote document listing; any other resource type is read through the file service.
 * Every load goes through loadImages, which either shows its result at once (a full load) or keeps
 * it in pendingResult as a prefetch. onImagesChanged is called as the selection moves: near a
 * window end it starts a prefetch, and on the first or last item it shows the kept result.
 * currentPosition, pendingResult, isLoading and pendingRefresh are shared across these calls, and
 * load results arrive on schedulerProvider.mainThread().
 */
package no.sylador.presentation.gallery.fragment

import timber.log.Timber
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.getStatusCode
import no.sylador.core.extensions.StatusCode
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.mapper.envelope.DocumentsRepository as DocumentsApi
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.documents.model.DocumentNodeDetails
import no.sylador.domain.repository.documents.model.ParentDocumentNode
import no.sylador.domain.repository.files.model.FileResourceType
import no.sylador.domain.repository.files.model.ResourceImage
import no.sylador.domain.service.work.WorkRequestProvider
import no.sylador.files.FileService
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider

class SwipeGalleryPresenter(
    private val filesRepository: FileService,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val workManagerService: WorkRequestProvider,
    private val documentsRemoteResource: DocumentsApi,
    private val usersRepository: UserRepository
) : MvpPresenter<SwipeGalleryView, SwipeGalleryBundle>() {

    /**
     * Last selected index, updated by onImagesChanged and by each load result that is shown as a
     * full gallery; comparing it with the new position gives the swipe direction.
     */
    private var currentPosition = 0

    // Images fetched ahead of time, shown once the user swipes to an edge.
    private var pendingResult: CurrentImageSet? = null

    /**
     * Set at the start of loadImages and cleared only in the success callback, so
     * prefetchNeighbours can tell a request is already running.
     */
    private var isLoading = false

    /**
     * Set when the user reaches an edge while a load is running, so the result that arrives is
     * shown as the gallery instead of being kept as a prefetch.
     */
    private var pendingRefresh = false

    private var loadSubscription: Disposable? = null

    /**
     * Direction is judged against the previous currentPosition, so the comparison must run before
     * currentPosition is overwritten.
     */
    fun onImagesChanged(position: Int, images: List<SwipeGalleryModel>?) {
        if (images == null) {
            // Logging happens only when a Timber tree is planted.
            if (Timber.treeCount() > 0) Timber.e("gallery images are null")
            handleError(null)
            return
        }

        val model = CurrentImageSet(position, images)

        val imagesCount = model.models.size

        val selectionIsPastCurrent = model.position > currentPosition

        val prepareMoreImagesMargin = bundle.prepareMoreImagesMargin

        val loadImagesSize = bundle.radius

        // For example, with margin 3, radius 10 and 21 images the result is 3; with only 10 images
        // it is 0, and preloading is then skipped.
        val realLoadImagesSize = findRealLoadImagesSize(prepareMoreImagesMargin, loadImagesSize, imagesCount)

        // currentPosition is updated even when the bounds check below then returns early.
        currentPosition = model.position

        if (imagesCount <= model.position) {
            if (Timber.treeCount() > 0) Timber.e("Improper position of swipe gallery images")
            return
        }

        val currentImageKey = images.getOrNull(position)?.centralKey
        // Edge handling runs first, so a kept prefetch is shown before preloadIfNeeded can start a
        // new load that would clear it.
        prefetchNeighbours(model.position, imagesCount, selectionIsPastCurrent, loadImagesSize, currentImageKey)
        preloadIfNeeded(realLoadImagesSize, model.position, model.models, imagesCount, selectionIsPastCurrent)
    }

    /**
     * Returns 0 (no preload) when the margin is not smaller than the radius or the list holds no
     * more than radius items; otherwise returns the margin.
     */
    private fun findRealLoadImagesSize(prepareMoreImagesMargin: Int, loadImagesSize: Int, imagesCount: Int): Int {
        return if (prepareMoreImagesMargin >= loadImagesSize || imagesCount < loadImagesSize + 1) {
            0
        } else {
            prepareMoreImagesMargin
        }
    }

    fun onCurrentImageRemoved(position: Int, images: List<SwipeGalleryModel>?) {
        // A single remaining entry means the removed image was the last one, so the empty state is
        // shown; the code below still runs.
        if (images != null && images.size == 1) {
            ifViewAttached(ShowEmptyAction)
        }

        if (images == null) {
            if (Timber.treeCount() > 0) Timber.e("Can't handleCurrentImageRemoved because images list is null")
            handleError(null)
            return
        }

        val imagesSize = images.size

        // The next image is preferred while one exists after currentPosition; otherwise the
        // previous one is used. With 1 image at position 0, neither exists, so the key is null and
        // loadAdjacentImage reports an error.
        val newCurrentImageKey = if ((imagesSize > currentPosition + 1)) {
            images.getOrNull(position + 1)?.centralKey
        } else {
            val previousPosition = currentPosition - 1
            if (previousPosition >= 0) {
                images.getOrNull(position - 1)?.centralKey
            } else {
                null
            }
        }

        loadAdjacentImage(newCurrentImageKey)
    }

    private fun loadAdjacentImage(newCurrentImageKey: String?) {
        if (newCurrentImageKey.isNullOrBlank()) {
            handleError(null)
            if (Timber.treeCount() > 0) Timber.e("no new image to load")
        } else {
            // Full load centred on the neighbour, so the gallery is rebuilt around it.
            loadImages(newCurrentImageKey, bundle.radius, true)
        }
    }

    private fun prefetchNeighbours(
        position: Int,
        strictImagesSize: Int,
        selectionIsPastCurrent: Boolean,
        loadImagesSize: Int,
        currentImageKey: String?
    ) {
        // With no kept prefetch the index falls back to 0.
        val fetchedImagesPosition = pendingResult?.position ?: 0
        val fetchedImages = pendingResult?.models
        val isEdge = isAtEdges(position, strictImagesSize, selectionIsPastCurrent)
        // Shows the kept prefetch only when the selection sits on the first or last item and the
        // kept index is below the current list size.
        if (isEdge && strictImagesSize > fetchedImagesPosition) {
            if (fetchedImages != null) {
                showImages(fetchedImagesPosition, fetchedImages)
            } else {
                if (isLoading) {
                    // A load is already in flight, so instead of starting another one the
                    // presenter marks it to be shown in full and hides the gallery until it
                    // arrives.
                    ifViewAttached { view -> pendingRefresh = true; view.setVisibleState(false) }
                } else {
                    if (currentImageKey == null) {
                        if (Timber.treeCount() > 0) Timber.e("currentImageKey is null")
                        handleError(null)
                        return
                    }
                    loadImages(currentImageKey, loadImagesSize, true)
                }
            }

        }
    }

    /**
     * True when moving backwards onto index 0, or forwards onto the last index (above 0), and a
     * prefetch is being kept.
     */
    private fun isAtEdges(
        position: Int,
        strictImagesSize: Int,
        selectionIsPastCurrent: Boolean
    ) = (!selectionIsPastCurrent && position == 0 && pendingResult != null) ||
            (selectionIsPastCurrent && position == strictImagesSize - 1 && position > 0 && pendingResult != null)

    private fun preloadIfNeeded(
        realLoadImagesSize: Int,
        position: Int,
        images: List<SwipeGalleryModel>,
        strictImagesSize: Int,
        selectionIsPastCurrent: Boolean
    ) {
        // With 21 images and a margin of 3 this is true at index 3 when moving backwards, or at
        // index 17 when moving forwards; a margin of 0 never triggers.
        val atBoundary = isAtBoundary(
            position,
            strictImagesSize,
            selectionIsPastCurrent,
            realLoadImagesSize
        ) && realLoadImagesSize != 0

        val indexBoundary = getIndexBoundary(images, selectionIsPastCurrent, realLoadImagesSize)
        if (atBoundary && strictImagesSize > indexBoundary) {
            // The prefetch is centred on the outermost image in the swipe direction: index 0
            // backwards, the last index forwards.
            val lastCallImage = images.getOrNull(getLastCallImageIndex(images, selectionIsPastCurrent))?.centralKey
            // showFullGallery is false, so the result is kept in pendingResult rather than shown.
            if (lastCallImage != null) loadImages(lastCallImage, bundle.radius, false)
        }
    }

    /**
     * A null list gives index 0 in both directions.
     */
    private fun getLastCallImageIndex(images: List<SwipeGalleryModel>?, selectionIsPastCurrent: Boolean) =
        if (selectionIsPastCurrent) (images?.size
            ?: 1) - 1 else 0

    /**
     * Forwards this is size - margin - 1 (17 for 21 images and margin 3); backwards it is the
     * margin itself.
     */
    private fun getIndexBoundary(
        images: List<SwipeGalleryModel>?,
        selectionIsPastCurrent: Boolean,
        realLoadImagesSize: Int
    ) = if (selectionIsPastCurrent) (images?.size ?: 1) - realLoadImagesSize - 1 else realLoadImagesSize

    private fun isAtBoundary(
        selectedImagesPosition: Int,
        strictImagesSize: Int,
        selectionIsPastCurrent: Boolean,
        realLoadImagesSize: Int
    ) = (!selectionIsPastCurrent && selectedImagesPosition - realLoadImagesSize == 0) ||
            (selectionIsPastCurrent && strictImagesSize - 1 - selectedImagesPosition - realLoadImagesSize == 0 && selectedImagesPosition > 0)

    override fun onViewCreated() {
        // The initial selection comes from the bundle, with 0 when none is given, and is set
        // before the first load starts.
        ifViewAttached { view -> view.setSelectedPosition(bundle.currentPosition ?: 0) }
        loadImages(bundle.fileKey, bundle.radius, true)
    }

    private fun showImages(position: Int, images: List<SwipeGalleryModel>) {
        pendingResult = null
        ifViewAttached(ShowImagesAction(position, images))
    }

    private fun loadImages(key: String?, imagesSize: Int, showFullGallery: Boolean) {
        // Cancels any in-flight prefetch before clearing pendingResult, so a stale prefetch cannot
        // write into it afterwards.
        loadSubscription?.dispose()
        pendingResult = null
        isLoading = true
        ifViewAttached(ShowLoadingAction)

        val subscription: Disposable = (if (bundle.resourceType == FileResourceType.FOLDER) {
            loadRemoteRepository(imagesSize, key)
        } else {
            loadLocalRepository(imagesSize, key)
        })
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                {
                    // The view is made visible on every successful load, which undoes the
                    // setVisibleState(false) done while waiting at an edge.
                    ifViewAttached(ShowProgressAction)
                    if (showFullGallery || pendingRefresh) {
                        currentPosition = it.position
                        pendingRefresh = false
                        isLoading = false
                        ifViewAttached(ShowGalleryAction(it))
                        ifViewAttached(HideProgressAction)
                    } else {
                        // Kept until the selection reaches an edge, or until the next loadImages
                        // or showImages call clears it.
                        pendingResult = it
                        pendingRefresh = false
                        isLoading = false
                        ifViewAttached(HideLoadingAction)
                    }
                },
                {
                    Timber.e(it)
                    ifViewAttached(ShowErrorAction(it))
                })
        // Only a prefetch is kept for cancelling, so a later prefetch can't drop a full load.
        if (!showFullGallery) loadSubscription = subscription
        // Every subscription, full or prefetch, is also added to the presenter's disposables.
        subscription.addDisposableTo(disposables)
    }

    private fun loadLocalRepository(imagesSize: Int, key: String?) =
        filesRepository.getResourceImages(bundle.resourceType, bundle.resourceId, imagesSize, key)
            .map(ResourceImagesMapper(key))

    private fun loadRemoteRepository(imagesSize: Int, key: String?) =
        documentsRemoteResource.getSortedDocuments(
            bundle.projectId,
            bundle.parentId,
            key,
            imagesSize,
            usersRepository.getDocumentsCustomization().sortType
        ).map { documentNodes: List<DocumentNodeDetails> ->
            val currentKeyIndex = documentNodes.indexOfFirst { it.key == key }
            // Each node gets a copy whose parent carries only the bundle's parentId, with the
            // other two fields left null.
            val displayNode = documentNodes.map { it.copy(parent = ParentDocumentNode(bundle.parentId, null, null)) }
            CurrentImageSet(
                currentKeyIndex,
                displayNode.documentsToSwipeGalleryModels()
            )
        }


    /**
     * Turns the file service result into an image set whose position is the index of the requested
     * key, or -1 when the key is absent.
     */
    private class ResourceImagesMapper(private val key: String?) : Function<List<ResourceImage>, CurrentImageSet> {
        override fun apply(resourceImages: List<ResourceImage>): CurrentImageSet {
            val currentImageIndex = resourceImages.indexOfFirst { it.key == key }
            val selectableImages = resourceImages.toSwipeGalleryModels()
            return CurrentImageSet(
                currentImageIndex,
                selectableImages
            )
        }
    }

    private class ShowImagesAction(
        private val imagesIndex: Int,
        private val selectableImages: List<SwipeGalleryModel>
    ) : ViewAction<SwipeGalleryView> {
        /**
         * Shows the kept prefetch and then clears the loading state, since no load is in flight at
         * that point.
         */
        override fun run(view: SwipeGalleryView) {
            view.showItems(imagesIndex, selectableImages)
            view.setActive(false)
        }
    }

    private object ShowEmptyAction : ViewAction<SwipeGalleryView> {
        override fun run(view: SwipeGalleryView) {
            view.showEmpty()
        }
    }

    private object ShowLoadingAction : ViewAction<SwipeGalleryView> {
        override fun run(view: SwipeGalleryView) {
            view.setActive(true)
        }
    }

    private object ShowProgressAction : ViewAction<SwipeGalleryView> {
        override fun run(view: SwipeGalleryView) {
            view.setVisibleState(true)
        }
    }

    private object HideLoadingAction : ViewAction<SwipeGalleryView> {
        override fun run(view: SwipeGalleryView) {
            view.setActive(false)
        }
    }

    private class ShowGalleryAction(private val imageSet: CurrentImageSet) : ViewAction<SwipeGalleryView> {
        override fun run(view: SwipeGalleryView) {
            view.showItems(imageSet.position, imageSet.models)
        }
    }

    private object HideProgressAction : ViewAction<SwipeGalleryView> {
        override fun run(view: SwipeGalleryView) {
            view.setActive(false)
        }
    }

    private class ShowErrorAction(private val throwable: Throwable) : ViewAction<SwipeGalleryView> {
        override fun run(view: SwipeGalleryView) {
            // A BAD_REQUEST status gets its own message; any other failure goes to the general
            // error handler. Both are skipped when the view has no alerts, but the loading state
            // is cleared either way.
            if (throwable.getStatusCode() == StatusCode.BAD_REQUEST) {
                view.alerts?.showCannotDisplayDetailsError()
            } else {
                view.alerts?.handleError(throwable)
            }
            view.setActive(false)
        }
    }
}
