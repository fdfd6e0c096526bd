/*
 * Polls every two seconds for items waiting to upload and pushes them to UploadQueueView. The
 * bundle's type picks the source: DOCUMENT reads created-document records by project id, and every
 * other type reads blobs by parent resource for the current user. Both loaders map their records
 * into UploadQueueItemModel lists on an IO scheduler. The results are delivered on the main
 * thread.
 */
package no.sylador.presentation.upload_queue

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.mvp.MvpPresenter
import no.sylador.blobs.repository.BlobRepository
import no.sylador.data.users.UserRepository
import no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao.DocumentCreateRxDao
import no.sylador.presentation.upload_queue.adapter.UploadQueueItemModel
import no.sylador.presentation.upload_queue.adapter.UploadQueueStatus
import no.sylador.presentation.upload_queue.adapter.toUploadQueueStatus
import no.sylador.util.providers.SchedulerProvider
import java.util.concurrent.TimeUnit

class UploadQueuePresenter(
    private val createDocumentDataSource: DocumentCreateRxDao,
    private val blobsRepository: BlobRepository,
    private val usersRepository: UserRepository,
    private val schedulerProvider: SchedulerProvider
) : MvpPresenter<UploadQueueView, UploadQueueBundle>() {

    /**
     * Emits one list per poll. Nullable record fields fall back to an empty name or date, UNKNOWN
     * status and isNew false. Errors are not caught here, so they reach the subscriber's error
     * handler.
     */
    private fun loadDocumentItems(
        projectId: String
    ): Observable<List<UploadQueueItemModel>> {
        return createDocumentDataSource.getByProjectId(projectId, 200)
            .subscribeOn(Schedulers.io())
            .toObservable()
            .flatMapIterable { it }
            .map {
                UploadQueueItemModel(
                    id = it.id.toString(),
                    name = it.documentName ?: "",
                    createdAt = it.createdAt?.toString("d MMMM, yyyy") ?: "",
                    status = it.createDocumentStatus?.toUploadQueueStatus() ?: UploadQueueStatus.UNKNOWN,
                    isNew = it.isNew ?: false
                )
            }
            .toList()
            .toObservable()
    }

    /**
     * Each parent result holds a group of blobs, so the stream flattens twice before mapping. Any
     * failure becomes an empty list, which the view then shows as the empty state instead of an
     * error.
     */
    private fun loadBlobItems(
        resourceId: String
    ): Observable<List<UploadQueueItemModel>> {
        return blobsRepository
            .getBlobsByParent(resourceId, usersRepository.userId)
            .subscribeOn(schedulerProvider.io())
            .toObservable()
            .flatMapIterable { it }
            .map { it.blobs }
            .flatMapIterable { it }
            .map {
                UploadQueueItemModel(
                    id = it.id,
                    name = it.fileName,
                    createdAt = it.createdAt.toString("d MMMM, yyyy") ?: "",
                    status = it.status.toUploadQueueStatus(),
                    isNew = false
                )
            }
            .toList()
            .onErrorReturnItem(emptyList<UploadQueueItemModel>())
            .toObservable()
    }

    override fun onViewCreated() = ifViewAttached { view ->

        // Polls the upload queue every two seconds
        val disposable = Observable.interval(0, 2, TimeUnit.SECONDS)
            .flatMap { when (bundle.type) {
                UploadQueueType.DOCUMENT -> loadDocumentItems(bundle.resourceId)
                UploadQueueType.CHECKLIST,
                UploadQueueType.MILESTONE,
                UploadQueueType.ISSUE_ENTRY,
                UploadQueueType.TASK -> loadBlobItems(bundle.resourceId)
            } }
            .observeOn(schedulerProvider.mainThread())
            .subscribe({
                // Clears the list and then adds the empty-state item, in that order.
                if (it.isEmpty()) {
                    view.showLoadingError()
                    view.showEmptyState()
                } else {
                    view.showUploadQueue(it)
                }
            }, {
                timber.log.Timber.e(it)
                view.alerts?.handleError(it)
            })

        disposable.addDisposableTo(disposables)
    }

}
