package no.sylador.presentation.upload_queue.progress_widget

import timber.log.Timber
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import no.sylador.core.mvp.MvpPresenter
import no.sylador.core.mvp.bundle.EmptyBundle
import no.sylador.blobs.repository.BlobRepository
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.blobs.model.BlobContainer
import no.sylador.domain.repository.blobs.model.BlobResourceStatus
import no.sylador.domain.repository.blobs.model.BlobStatus
import no.sylador.domain.repository.files.model.FileResourceType
import no.sylador.util.providers.SchedulerProvider

/**
 * Each resource type keeps its own subscription, so binding the same type again replaces only that
 * type's stream.
 */
class UploadQueueProgressWidgetPresenter(
    private val usersRepository: UserRepository,
    private val blobsRepository: BlobRepository,
    private val schedulerProvider: SchedulerProvider
) : MvpPresenter<UploadQueueProgressWidgetView, EmptyBundle>() {

    private var pendingDisposable: Disposable? = null
    private var uploadDisposable: Disposable? = null
    private var deleteDisposable: Disposable? = null
    private var blobsDisposable: Disposable? = null

    private fun bindBlobStatusChanges(resourceId: String) {
        // Disposed first because the ENTRY stream calls this on every active emission. Without
        // it, blob observers would stack up.
        blobsDisposable?.dispose()
        // The container is found by its resource id: its own id is a fresh UUID.
        blobsDisposable = blobsRepository.observeBlobs(resourceId, usersRepository.userId).firstElement()
            .filter { it.isNotEmpty() }.map { it.first().blobContainer!! }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ blob: BlobContainer ->
                ifViewAttached { view ->
                    if (blob.status == BlobResourceStatus.ACTIVE || blob.status == BlobResourceStatus.UNKNOWN) {
                        // A null resource id is reported as an empty string, and the bound
                        // resourceId is passed as the old id.
                        view.showUploadProgress(blob.resourceId ?: "", resourceId)
                    }
                }
            }, { error -> Timber.e(error) })
    }

    private fun observeBlobActive(resourceId: String): Flowable<Boolean> =
        blobsRepository.observeBlobStatus(resourceId).map {
            // UNKNOWN counts as active as well as ACTIVE.
            return@map it == BlobResourceStatus.ACTIVE || it == BlobResourceStatus.UNKNOWN
        }

    private fun observePendingCount(resourceId: String, userId: String): Flowable<Int> {
        // Counts this user's blobs that are pending, uploading or failed. Failed uploads keep the
        // count above zero.
        return blobsRepository.observeBlobCount(resourceId, userId, BlobStatus.PENDING, BlobStatus.UPLOADING, BlobStatus.ERROR)
    }

    override fun onViewCreated() {}

    // The streams outlive a detach, so a retained presenter keeps reporting to the view that
    // attaches next; they end here, when the presenter is destroyed.
    override fun destroy() {
        super.destroy()
        pendingDisposable?.dispose()
        uploadDisposable?.dispose()
        deleteDisposable?.dispose()
        blobsDisposable?.dispose()
    }

    /**
     * Observes the upload queue of the resource and reports the pending count to the view.
     */
    fun bindResource(resourceId: String, parentResourceId: String, resourceType: FileResourceType) {
        // The blobs are stored under the user's id, so the count query asks for that id.
        val userId = usersRepository.userId
        when (resourceType) {
            FileResourceType.ENTRY -> {
                pendingDisposable?.dispose()
                // combineLatest emits only after both sources have emitted. startWith(false, 0)
                // makes the view show 0 right away instead of waiting for the first pair.
                pendingDisposable =
                    Flowable.combineLatest(
                        observeBlobActive(parentResourceId),
                        observePendingCount(resourceId, userId),
                        BiFunction<Boolean, Int, Pair<Boolean, Int>> { first, second ->
                            Pair(first, second)
                        }
                    )
                        .startWith(Pair(false, 0))
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.mainThread())
                        .subscribe(
                            {
                                val (active, pendingCount) = it
                                ifViewAttached { view ->
                                    view.setPendingCount(pendingCount)
                                }

                                // Each active pair re-subscribes to the blob stream, and that
                                // stream reports the blob's own id rather than the resource id.
                                if (active) {
                                    bindBlobStatusChanges(resourceId = resourceId)
                                }
                            }, Timber::e
                        )
            }
            // Unlike ENTRY, this reports resourceId as both the new and the old id, without
            // observing the blob.
            FileResourceType.CHECKLIST_NODE -> {
                uploadDisposable?.dispose()
                uploadDisposable =
                    Flowable.combineLatest(
                        observeBlobActive(parentResourceId),
                        observePendingCount(resourceId, userId),
                        BiFunction<Boolean, Int, Pair<Boolean, Int>> { isDocumentBlobActive, pendingCount ->
                            Pair(isDocumentBlobActive, pendingCount)
                        }
                    )
                        .startWith(Pair(false, 0))
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.mainThread())
                        .subscribe({
                            val (active, pendingCount) = it
                            ifViewAttached { view ->
                                view.setPendingCount(pendingCount)
                            }

                            if (active) {
                                ifViewAttached { view ->
                                    view.showUploadProgress(resourceId, resourceId)
                                }
                            }
                        }, Timber::e
                        )
            }
            FileResourceType.TASK -> {
                // Only the TASK stream is replaced. Subscriptions made for other types keep
                // running.
                deleteDisposable?.dispose()

                blobsRepository.observeBlobs(resourceId, userId)
                deleteDisposable =
                    Flowable.combineLatest(
                        observeBlobActive(parentResourceId),
                        observePendingCount(resourceId, userId),
                        BiFunction<Boolean, Int, Pair<Boolean, Int>> { isAnnotationActive, pendingCount ->
                            Pair(isAnnotationActive, pendingCount)
                        }
                    )
                        .startWith(Pair(false, 0))
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.mainThread())
                        .subscribe({
                            val (active, pendingCount) = it
                            ifViewAttached { view ->
                                view.setPendingCount(pendingCount)
                            }

                            if (active) {
                                ifViewAttached { view ->
                                    view.showUploadProgress(resourceId, resourceId)
                                }
                            }
                        }, Timber::e
                        )
            }
            else -> {}
        }
    }
}
