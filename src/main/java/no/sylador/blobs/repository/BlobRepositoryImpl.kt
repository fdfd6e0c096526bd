/*
 * Connects a local blob database to a remote blob API behind the BlobRepository interface. Local
 * reads and writes go through the DAO. The imported extension functions convert domain models to
 * and from entities. The reactive types return either one-shot results or streams that follow the
 * database. Remote work is split in two: createBlob or updateBlob registers the blob resource with
 * the API using the stored key and a bearer token, and uploadBlob sends the file bytes to a blob
 * URL. The class holds no state besides its three constructor values.
 */
package no.sylador.blobs.repository

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.Maybe
import java.io.File
import no.sylador.api.blobs.BlobApi
import no.sylador.domain.data.local.db.dao.blobs.BlobDao
import no.sylador.domain.repository.blobs.model.Blob
import no.sylador.domain.repository.blobs.model.BlobContainer
import no.sylador.domain.repository.blobs.model.BlobContainerWithAllBlobs
import no.sylador.domain.repository.blobs.model.BlobResourceStatus
import no.sylador.domain.repository.blobs.model.BlobStatus
import no.sylador.domain.repository.blobs.model.CommonBlobResourceRequest
import no.sylador.domain.repository.blobs.model.CreateBlobResourceRequest
import no.sylador.domain.repository.blobs.model.CreateBlobResourceResponse
import no.sylador.domain.repository.blobs.model.CreateDocumentBlobResourceRequest
import no.sylador.domain.repository.blobs.model.CreateDocumentRevisionBlobResourceRequest
import no.sylador.domain.repository.blobs.model.CreateEntrySnippetBlobResourceRequest
import no.sylador.domain.repository.blobs.model.CreateIssueEntryMultiImageBlobResourceRequest
import no.sylador.domain.repository.blobs.model.CreateIssueImageBlobResourceRequest
import no.sylador.domain.repository.blobs.model.CreateIssueSnippetBlobResourceRequest
import no.sylador.domain.repository.blobs.model.UpdateBlobResourceRequest
import no.sylador.domain.repository.blobs.model.UpdateBlobResourceResponse
import no.sylador.domain.repository.blobs.model.toBlob
import no.sylador.domain.repository.blobs.model.toBlobContainer
import no.sylador.domain.repository.blobs.model.toBlobContainerEntity
import no.sylador.domain.repository.blobs.model.toBlobContainerWithAllBlobs
import no.sylador.domain.repository.blobs.model.toBlobMetaEntity
import no.sylador.domain.repository.blobs.model.toBlobResourceStatusFromEntity
import no.sylador.domain.repository.blobs.model.toBlobStatusEntity
import no.sylador.domain.repository.blobs.model.toLocal
import no.sylador.domain.repository.blobs.model.toRemote
import no.sylador.domain.repository.blobs.model.toRemoteCreateRequest
import no.sylador.domain.repository.blobs.model.toRemoteDocumentCreateRequest
import no.sylador.domain.repository.blobs.model.toRemoteDocumentRevisionCreateRequest
import no.sylador.domain.repository.blobs.model.toRemoteEntryMultiImageCreateRequest
import no.sylador.domain.repository.blobs.model.toRemoteEntrySnippetCreateRequest
import no.sylador.domain.repository.blobs.model.toRemoteIssueImageCreateRequest
import no.sylador.domain.repository.blobs.model.toRemoteIssueSnippetCreateRequest
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * apiKey is the first argument of every updateBlob and createBlob call, but uploadBlob does not
 * use it.
 */
class BlobRepositoryImpl(
    private val apiKey: String,
    private val blobsRemoteDataSource: BlobApi,
    private val blobsDao: BlobDao
) : BlobRepository {

    override fun observeBlob(
        id: String
    ): Maybe<BlobContainer> {
        // Passes the DAO's Maybe straight through, so an empty result completes without calling
        // the mapper.
        return blobsDao.observeContainer(id)
            .map { it.toBlobContainer() }
    }

    override fun countBlobs(
        id: String
    ): Single<Int> {
        // fromCallable defers the DAO query until subscription, so it runs on whichever thread
        // subscribes, not at call time.
        return Single.fromCallable { blobsDao.countBlobsByContainer(id) }
    }

    override fun observeBlobStatus(
        parentResourceId: String
    ): Flowable<BlobResourceStatus> {
        // Each container status entity the DAO emits is converted to the domain status, one output
        // per input.
        return blobsDao.observeContainerStatus(parentResourceId).map { it.toBlobResourceStatusFromEntity() }
    }

    override fun saveBlob(
        blob: Blob
    ): Single<Int> {
        // The Int from the DAO update reaches the caller unchanged.
        return Single.fromCallable { blobsDao.updateBlob(blob.toBlobMetaEntity()) }
    }

    override fun saveBlobs(
        blobContainer: BlobContainer,
        blobs: List<Blob>
    ): Completable {
        return Completable.fromAction {
            val blobEntities = blobs.map { it.toBlobMetaEntity() }
            // The container and its blobs go to the DAO in one call. All blob entities are built
            // first, so a failed conversion stops the action before anything is written.
            blobsDao.insertContainerWithBlobs(blobContainer.toBlobContainerEntity(), blobEntities)
        }
    }

    override fun saveBlobContainer(
        blobContainer: BlobContainer
    ): Single<Int> {
        // As in saveBlob, the Int from the DAO update is passed through unchanged.
        return Single.fromCallable { blobsDao.updateContainer(blobContainer.toBlobContainerEntity()) }
    }

    override fun getBlob(
        blobContainerId: String,
        userId: String
    ): Single<BlobContainerWithAllBlobs> {
        // If the DAO call returns null, fromCallable fails the Single with an error instead of
        // emitting.
        return Single.fromCallable { blobsDao.getContainerWithBlobs(blobContainerId, userId) }
            .map { it.toBlobContainerWithAllBlobs() }
    }

    override fun getBlobs(
        userId: String
    ): Single<List<BlobContainerWithAllBlobs>> {
        // Each list from the DAO is flattened into single rows, converted, and gathered again.
        // toList emits only after the source completes, so lists from several emissions are
        // joined: emissions of 2 and 3 rows give one list of 5.
        return blobsDao.getContainersWithBlobs(userId)
            .toObservable()
            .flatMapIterable { list -> list }
            .map { it.toBlobContainerWithAllBlobs() }
            .toList()
    }

    override fun getBlobRecord(
        id: String
    ): Single<Blob> {
        // The DAO's Single is mapped directly, so its errors reach the caller unchanged.
        return blobsDao.getBlobById(id)
            .map { it.toBlob() }
    }

    override fun observeBlobs(
        resourceId: String,
        userId: String
    ): Flowable<List<BlobContainerWithAllBlobs>> {
        // Unlike getBlobs, this stream stays open. Every list the DAO emits is converted whole and
        // emitted, one output per input.
        return blobsDao.observeContainersWithBlobs(resourceId, userId).map { blobs ->
            blobs.map { it.toBlobContainerWithAllBlobs() }
        }
    }

    override fun getBlobsByParent(
        resourceId: String,
        userId: String
    ): Single<List<BlobContainerWithAllBlobs>> {
        // Takes the same flatten, convert and collect path as getBlobs, for the containers the DAO
        // finds by parent resource and user.
        return blobsDao.findContainersWithBlobsByParent(resourceId, userId)
            .toObservable()
            .flatMapIterable { list -> list }
            .map { it.toBlobContainerWithAllBlobs() }
            .toList()
    }

    override fun observeBlobCount(
        resourceId: String,
        userId: String,
        vararg statuses: BlobStatus
    ): Flowable<Int> {
        // The domain statuses are mapped to entity statuses and spread back into the DAO's vararg.
        // Two statuses become a two-element array, and with no statuses an empty array is passed.
        return blobsDao.observeCountByStatus(
            resourceId,
            userId,
            *statuses.map { it.toBlobStatusEntity() }.toTypedArray()
        )
    }

    override fun countBlobsByStatus(
        blobContainerId: String,
        userId: String,
        vararg statuses: BlobStatus
    ): Single<Int> {
        // Uses the same status conversion as observeBlobCount, but returns the DAO's Single for
        // one container instead of a stream.
        return blobsDao.countBlobsByStatus(
            blobContainerId,
            userId,
            *statuses.map { it.toBlobStatusEntity() }.toTypedArray()
        )
    }

    override fun deleteBlob(
        ownerId: String?,
        parentId: String?,
        containerId: String
    ): Completable = Completable.fromAction {
        // The container's blobs are removed before the container row. Both calls run in order
        // inside one action on subscription, so an exception from the first skips the second and
        // fails the Completable.
        blobsDao.deleteBlobsByContainer(containerId)
        blobsDao.deleteContainer(containerId)
    }

    // Uploads the file at the given path to the blob URL as a block blob
    override fun uploadBlob(
        blobUrl: String?,
        filePath: String?,
        mediaType: String
    ): Completable {
        // The file and request body are built when uploadBlob is called, not on subscription. A
        // null filePath therefore throws here at once instead of surfacing through the
        // Completable.
        val file = File(filePath!!)
        val body = RequestBody.create(MediaType.parse(mediaType), file)
        // The length and type headers are read from the body, so they match the file sent: a
        // 2048-byte file gives Content-Length "2048". The x-ms-blob-type header names the blob
        // type for the storage service.
        val requestHeaders = mutableMapOf(
            "Content-Length" to body.contentLength().toString(),
            "Content-Type" to body.contentType().toString(),
            "x-ms-blob-type" to "BlockBlob"
        )
        // A null blobUrl is passed on as an empty string.
        return blobsRemoteDataSource.uploadBlobToUrl(blobUrl.orEmpty(), body, requestHeaders)
    }

    override fun updateBlob(
        authToken: String,
        blobId: String,
        updateBlobResourceRequest: UpdateBlobResourceRequest
    ): Single<UpdateBlobResourceResponse> {
        // The caller supplies the bare token, and the Bearer prefix is added here. Only the
        // response's data field is converted to the local model.
        return blobsRemoteDataSource.updateBlob(
            apiKey,
            "Bearer $authToken",
            blobId,
            updateBlobResourceRequest.toRemote()
        ).map { it.data?.toLocal() }
    }

    override fun createBlob(
        authToken: String,
        createBlobResourceRequest: CreateBlobResourceRequest
    ): Single<CreateBlobResourceResponse> {
        // The when is used as a value without an else, so it must cover every subtype of
        // CreateBlobResourceRequest. A new request type will not compile until it gets its own
        // branch. Each of the seven branches picks its own endpoint and converter but shares the
        // key, the bearer header and the response mapping.
        return when (createBlobResourceRequest) {
            is CommonBlobResourceRequest -> blobsRemoteDataSource.createBlob(
                apiKey,
                "Bearer $authToken",
                createBlobResourceRequest.toRemoteCreateRequest()
            )
            is CreateDocumentBlobResourceRequest -> blobsRemoteDataSource.createDocumentBlob(
                apiKey,
                "Bearer $authToken",
                createBlobResourceRequest.toRemoteDocumentCreateRequest()
            )
            is CreateEntrySnippetBlobResourceRequest -> blobsRemoteDataSource.createIssueEntrySnippetBlob(
                apiKey,
                "Bearer $authToken",
                createBlobResourceRequest.toRemoteEntrySnippetCreateRequest()
            )
            is CreateIssueEntryMultiImageBlobResourceRequest -> blobsRemoteDataSource.createIssueEntryMultiImageBlob(
                apiKey,
                "Bearer $authToken",
                createBlobResourceRequest.toRemoteEntryMultiImageCreateRequest()
            )
            is CreateIssueImageBlobResourceRequest -> blobsRemoteDataSource.createIssueImageBlob(
                apiKey,
                "Bearer $authToken",
                createBlobResourceRequest.toRemoteIssueImageCreateRequest()
            )
            is CreateIssueSnippetBlobResourceRequest -> blobsRemoteDataSource.createIssueSnippetBlob(
                apiKey,
                "Bearer $authToken",
                createBlobResourceRequest.toRemoteIssueSnippetCreateRequest()
            )
            is CreateDocumentRevisionBlobResourceRequest -> blobsRemoteDataSource.createDocumentRevisionBlob(
                apiKey,
                "Bearer $authToken",
                createBlobResourceRequest.toRemoteDocumentRevisionCreateRequest()
            )
        }.map { it.data?.toLocal() }
    }
}
