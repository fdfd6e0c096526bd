/*
 * Drives the upload of locally recorded blobs: for one blob it registers a resource on the server,
 * uploads the file to the returned upload URL, reports completion and writes the server's ids,
 * statuses and blob key back into the repository. Each private stage takes and returns a
 * BlobUploadingServicePassingResult carrying the response, blob, container and auth token, so the
 * stages chained in createOrUpdateBlobResource must run in the listed order. Failures can be
 * recorded as error statuses on the blob and its container, and cleanup deletes cached files of
 * the current user's active containers. All work is lazy RxJava chains that run only when
 * subscribed.
 */
package no.sylador.domain.service.blobs_uploading_service

import com.squareup.picasso.Picasso
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import timber.log.Timber
import no.sylador.core.extensions.toSingle
import no.sylador.core.extensions.getMimeType
import no.sylador.blobs.repository.BlobRepository
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.blobs.meta.DocumentBlobMeta
import no.sylador.domain.repository.blobs.meta.DocumentRevisionBlobMeta
import no.sylador.domain.repository.blobs.meta.IssueEntryMultiImageBlobMeta
import no.sylador.domain.repository.blobs.meta.IssueEntrySnippetBlobMeta
import no.sylador.domain.repository.blobs.meta.IssueImageBlobMeta
import no.sylador.domain.repository.blobs.meta.IssueSnippetBlobMeta
import no.sylador.domain.repository.blobs.model.Blob
import no.sylador.domain.repository.blobs.model.BlobContainer
import no.sylador.domain.repository.blobs.model.BlobContainerWithAllBlobs
import no.sylador.domain.repository.blobs.model.BlobResourceStatus
import no.sylador.domain.repository.blobs.model.BlobResourceType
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
import no.sylador.domain.repository.model.BlobsUploadingException
import no.sylador.domain.repository.users.model.User
import no.sylador.manager.photo.PhotoStorage
import no.sylador.util.Directory
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Holds no mutable state of its own; everything persists through the blob repository, user
 * profiles supply the auth token, and the photo storage supplies the fallback directory for cached
 * files.
 */
class BlobsUploadingServiceImpl(
    private val blobsRepository: BlobRepository,
    private val usersRepository: UserRepository,
    private val storageManager: PhotoStorage
) : BlobsUploadingService
{

    // Records a failed upload for the given blob id: a fatal failure stores FATAL_ERROR on the
    // blob and UNKNOWN on its container, otherwise ERROR and INACTIVE. The blob is saved before
    // its container is looked up, so if the container lookup or save fails the blob keeps its new
    // status while the container stays unchanged.
    override fun enqueueUpload(id: String, fatal: Boolean): Completable
    {
        Timber.d("Error occurred when creating blob with id: $id")

        val status = if (fatal) BlobStatus.FATAL_ERROR else BlobStatus.ERROR
        val containerStatus = if (fatal) BlobResourceStatus.UNKNOWN else BlobResourceStatus.INACTIVE
        // The saved container value is discarded; the Completable only reports whether all
        // repository steps succeeded.
        return Completable.fromSingle(
            blobsRepository.getBlobRecord(id)
                .flatMap { blob ->
                    blobsRepository.saveBlob(blob.copy(status = status))
                        .map { blob.blobContainerId }
                }.flatMap { containerId ->
                    blobsRepository.observeBlob(containerId)
                        .toSingle()
                }.flatMap { container ->
                    blobsRepository.saveBlobContainer(container.copy(status = containerStatus))
                }
        )
    }

    // Runs the full pipeline for one blob. Any stage that throws or emits an error skips all
    // remaining stages, and the failure reaches the subscriber as this Completable's error.
    override fun createOrUpdateBlobResource(blobId: String): Completable
    {
        // Joins the blob with its container and the profile of the container's owner, whose auth
        // token every server call further down needs.
        return blobsRepository.getBlobRecord(blobId)
            .flatMap { blob ->
                blobsRepository.observeBlob(blob.blobContainerId)
                    .flatMapSingle { container ->
                        usersRepository.getUserProfile(container.userId)
                            .map { user ->
                                Pair(container, user)
                            }
                    }
                    .map { (container, user) ->
                        Triple(blob, container, user)
                    }
            }
            .flatMap(::createBlobResource)
            .flatMap(::updateBlobAfterResourceCreation)
            .flatMap(::uploadBlobFileToAzureStorage)
            .flatMap(::updateBlobStatusAfterUploading)
            .flatMap(::updateBlobResource)
            .flatMap(::updateBlobContainerAndBlobAfterUpdatingBlobResource)
            .flatMapCompletable(::fetchPicassoImages)
    }

    override fun cleanUp(): Completable
    {
        // Uses the user currently held by the users repository; a null id turns cleanup into an
        // immediately completing no-op.
        val userId = usersRepository.user.userId
        return cleanUpBlobsForUser(userId)
    }


    private fun cleanUpBlobsForUser(userId: String?): Completable
    {
        if (userId == null) {
            Timber.w("Can't clean up blobs and images because userId is null")
            return Completable.complete()
        }

        // Works on every stored container, together with its blobs, that belongs to this user.
        return blobsRepository
            .getBlobs(userId)
            .flatMapCompletable { blobContainersWithAllBlobs -> deleteContainersAndBlobs(blobContainersWithAllBlobs) }
    }

    // Builds and sends the creation request. The checks throw BlobsUploadingException; since this
    // runs as a flatMap mapper, RxJava turns those throws into an error of the whole chain.
    private fun createBlobResource(
        triple: Triple<Blob, BlobContainer, User>
    ): Single<BlobUploadingServicePassingResult<CreateBlobResourceResponse>>
    {
        val (blob, container, user) = triple

        Timber.d("BlobContainer: ${container.id} blob: ${blob.id} create_blob_resource stage")

        // An already UPLOADED blob stops the pipeline here, before any server call, so a repeated
        // run does not send a second creation request.
        if (blob.status == BlobStatus.UPLOADED) {
            throw BlobsUploadingException("Blob container is already uploaded")
        }

        val authToken = user.authToken ?: throw BlobsUploadingException("User token is null")
        // A null request comes only from the UNKNOWN branch of buildCreateBlobRequest.
        val blobRequest = buildCreateBlobRequest(blob, container) ?: throw BlobsUploadingException("Blob request is null")

        return blobsRepository
            .createBlob(authToken, blobRequest)
            .map { response ->
                BlobUploadingServicePassingResult(
                    data = response,
                    blob = blob,
                    container = container,
                    token = authToken
                )
            }
    }

    // Maps the blob type to its request class. The when is an expression over the enum without
    // else, so a new BlobResourceType value will not compile until it gets a branch here. The six
    // specific types carry meta cast with as?, so meta of a mismatched class becomes null instead
    // of failing; the seven shared types use CommonBlobResourceRequest with no meta.
    private fun buildCreateBlobRequest(blob: Blob, container: BlobContainer): CreateBlobResourceRequest?
    {
        return when (blob.type) {
            BlobResourceType.ENTRY_MULTI_IMAGE -> CreateIssueEntryMultiImageBlobResourceRequest(
                resourceId = container.resourceId,
                resourceType = blob.type,
                clientBlobId = blob.id,
                fileExtension = blob.fileExtension,
                createdAt = blob.createdAt,
                meta = blob.meta as? IssueEntryMultiImageBlobMeta
            )

            BlobResourceType.ENTRY_SNIPPET -> CreateEntrySnippetBlobResourceRequest(
                resourceId = container.resourceId,
                resourceType = blob.type,
                clientBlobId = blob.id,
                fileExtension = blob.fileExtension,
                createdAt = blob.createdAt,
                meta = blob.meta as? IssueEntrySnippetBlobMeta
            )

            BlobResourceType.ISSUE_IMAGE -> CreateIssueImageBlobResourceRequest(
                resourceId = container.resourceId,
                resourceType = blob.type,
                clientBlobId = blob.id,
                fileExtension = blob.fileExtension,
                createdAt = blob.createdAt,
                meta = blob.meta as? IssueImageBlobMeta
            )

            BlobResourceType.ISSUE_SNIPPET -> CreateIssueSnippetBlobResourceRequest(
                resourceId = container.resourceId,
                resourceType = blob.type,
                clientBlobId = blob.id,
                fileExtension = blob.fileExtension,
                createdAt = blob.createdAt,
                meta = blob.meta as? IssueSnippetBlobMeta
            )

            BlobResourceType.DOCUMENT -> CreateDocumentBlobResourceRequest(
                resourceId = container.resourceId,
                resourceType = blob.type,
                clientBlobId = blob.id,
                fileExtension = blob.fileExtension,
                createdAt = blob.createdAt,
                meta = blob.meta as? DocumentBlobMeta
            )

            BlobResourceType.DOCUMENT_REVISION -> CreateDocumentRevisionBlobResourceRequest(
                resourceId = container.resourceId,
                resourceType = blob.type,
                clientBlobId = blob.id,
                fileExtension = blob.fileExtension,
                createdAt = blob.createdAt,
                meta = blob.meta as? DocumentRevisionBlobMeta
            )

            BlobResourceType.CHECKLIST_IMAGE,
            BlobResourceType.MILESTONE_IMAGE,
            BlobResourceType.PROJECT_HERO_IMAGE,
            BlobResourceType.ORGANIZATION_HERO_IMAGE,
            BlobResourceType.FORM_IMAGE,
            BlobResourceType.TASK_IMAGE,
            BlobResourceType.ORGANIZATION_LOGO -> CommonBlobResourceRequest(
                resourceId = container.resourceId,
                resourceType = blob.type,
                clientBlobId = blob.id,
                fileExtension = blob.fileExtension,
                createdAt = blob.createdAt
            )

            BlobResourceType.UNKNOWN -> null
        }
    }

    // Final stage: when the server returned a blob key, asks Picasso to fetch the local file into
    // its cache under that stable key instead of the file path. The fetch is started and not
    // awaited, so the Completable finishes immediately; a null key skips the fetch.
    private fun fetchPicassoImages(
        result: BlobUploadingServicePassingResult<UpdateBlobResourceResponse>
    ): Completable
    {
        return result.toSingle()
            .flatMapCompletable { passingResult ->
                val blob = passingResult.blob
                val container = passingResult.container

                Timber.d("BlobContainer: ${container.id} blob: ${blob.id} fetchPicassoImages stage")

                val fileName = blob.fileName
                val fileLocation = blob.filePath
                val file = resolveCachedFile(fileName, fileLocation)

                Timber.d("BlobContainer: ${container.id} blob: ${blob.id} cache file ${file.path}")

                blob.blobKey?.let { key ->
                    Picasso.get()
                        .load(file)
                        .stableKey(key)
                        .fetch()
                }

                Completable.complete()
            }
    }

    // Falls back to a copy in the blobs directory when the cached file is missing.
    private fun resolveCachedFile(fileName: String?, filePath: String?): File
    {
        val cachedFile = File(filePath)

        if (!cachedFile.exists() && cachedFile.length() == 0L) {
            val blobsDirectory = File(storageManager.thumbnailDir, Directory.BLOBS.directoryName)
            // Example: filePath ending in cache/abc.jpg with fileName photo1 falls back to
            // photo1.jpg inside the BLOBS directory under thumbnailDir; the extension always comes
            // from the original path.
            val blobsFile = File(blobsDirectory, "$fileName.${cachedFile.extension}")
            return blobsFile
        }

        return cachedFile
    }

    // Deletes cached files only for containers whose status is ACTIVE; a null container or any
    // other status completes at once. Each blob's file is resolved the same way as for upload, so
    // the fallback copy is the one targeted when the cached file is gone.
    private fun deleteContainersAndBlobs(containers: List<BlobContainerWithAllBlobs>): Completable
    {
        return Observable.fromIterable(containers)
            .flatMapCompletable { inner ->
                val outer = inner.blobContainer
                val photos = inner.blobs

                if (outer != null && outer.status == BlobResourceStatus.ACTIVE) {
                    Timber.d("Removing container ${outer.id} and images")

                    // File deletion runs inside the map of the countBlobs Single, so it happens
                    // only when that query emits a value.
                    blobsRepository.countBlobs(outer.id)
                        .map {
                            photos.forEach { photo ->
                                val file = resolveCachedFile(photo.fileName, photo.filePath)
                                file.delete()
                            }
                        }
                        .flatMapCompletable { Completable.complete() }
                } else {
                    Completable.complete()
                }
            }
    }

    // Stores the server-assigned blobId and the status from the creation response on the local
    // blob, then reads the record back so later stages see the stored version. A null id or status
    // in the response aborts the chain.
    private fun updateBlobAfterResourceCreation(
        result: BlobUploadingServicePassingResult<CreateBlobResourceResponse>
    ): Single<BlobUploadingServicePassingResult<CreateBlobResourceResponse>>
    {
        val sourceResponse = result.data
        val sourceBlob = result.blob
        val container = result.container
        val token = result.token

        Timber.d("BlobContainer: ${container.id} blob: ${sourceBlob.id} update_blob_after_resource_creation stage")

        val nextId = sourceResponse.id ?: throw BlobsUploadingException("Response blob id is null")
        val nextStatus = sourceResponse.status ?: throw BlobsUploadingException("Response blob status is null")
        val updatedBlob = sourceBlob.copy(status = nextStatus, blobId = nextId)

        return blobsRepository.saveBlob(updatedBlob)
            .flatMap {
                blobsRepository.getBlobRecord(sourceBlob.id)
            }
            .map { freshBlob ->
                BlobUploadingServicePassingResult(
                    data = sourceResponse,
                    blob = freshBlob,
                    container = container,
                    token = token
                )
            }
    }

    // Applies the server's final answer: the container takes the response's resourceStatus, or
    // UNKNOWN when absent, and its resourceId, keeping the old one when absent, while
    // parentResourceId stays as it was. The blob becomes UPLOADED with the returned blobKey, which
    // may be null and then makes fetchPicassoImages skip the prefetch.
    private fun updateBlobContainerAndBlobAfterUpdatingBlobResource(
        result: BlobUploadingServicePassingResult<UpdateBlobResourceResponse>
    ): Single<BlobUploadingServicePassingResult<UpdateBlobResourceResponse>>
    {
        val sourceResponse = result.data
        val sourceBlob = result.blob
        val sourceContainer = result.container
        val token = result.token

        Timber.d(
            "BlobContainer: ${sourceContainer.id} blob: ${sourceBlob.id} " +
                "update_blob_container_and_blob_after_updating_blob_resource stage"
        )

        var parentResourceIdNext: String? = sourceContainer.parentResourceId

        val resourceIdNext: String? = sourceResponse.resourceId ?: sourceContainer.resourceId
        val resourceStatus = sourceResponse.resourceStatus ?: BlobResourceStatus.UNKNOWN
        val nowUtc: DateTime = DateTime.now(DateTimeZone.UTC)

        val updatedContainer: BlobContainer = sourceContainer.copy(
            status = resourceStatus,
            parentResourceId = parentResourceIdNext,
            resourceId = resourceIdNext,
            updatedAt = nowUtc
        )

        val blobKeyNext: String? = sourceResponse.blobKey

        val updatedBlob: Blob = sourceBlob.copy(
            status = BlobStatus.UPLOADED,
            blobKey = blobKeyNext,
            updatedAt = DateTime.now(DateTimeZone.UTC)
        )

        // The container is saved before the blob; if the container save fails the blob record
        // keeps its earlier state. The passed result carries these in-memory copies rather than
        // records read back.
        return blobsRepository.saveBlobContainer(updatedContainer)
            .flatMap { blobsRepository.saveBlob(updatedBlob) }
            .map {
                BlobUploadingServicePassingResult(
                    data = sourceResponse,
                    blob = updatedBlob,
                    container = updatedContainer,
                    token = token
                )
            }
    }

    // Tells the server the upload finished, using the backend blobId saved by
    // updateBlobAfterResourceCreation, and flags whether this is the container's last outstanding
    // blob.
    private fun updateBlobResource(
        result: BlobUploadingServicePassingResult<CreateBlobResourceResponse>
    ): Single<BlobUploadingServicePassingResult<UpdateBlobResourceResponse>>
    {
        val blob = result.blob
        val container = result.container
        val token = result.token

        Timber.d("BlobContainer: ${container.id} blob: ${blob.id} update_blob_resource stage")

        val backendId = blob.blobId ?: throw BlobsUploadingException("Blob id is null")
        // CHECKLIST_IMAGE is always reported as last. Other types count the container's blobs for
        // that user still PENDING, UPLOADING or ERROR: with three blobs where this one was just
        // saved UPLOADED and another is still PENDING, the count is 1 and isLast is false, while
        // the final blob sees 0 and sends true.
        val isLastImageSingle = if (blob.type == BlobResourceType.CHECKLIST_IMAGE) {
            UpdateBlobResourceRequest(BlobStatus.UPLOADED, true).toSingle()
        } else {
            blobsRepository
                .countBlobsByStatus(
                    container.id,
                    container.userId,
                    BlobStatus.PENDING,
                    BlobStatus.UPLOADING,
                    BlobStatus.ERROR
                )
                .map { pendingCount ->
                    UpdateBlobResourceRequest(
                        status = BlobStatus.UPLOADED,
                        isLast = pendingCount <= 0
                    )
                }
        }

        return isLastImageSingle
            .flatMap { updateBlobResourceRequest ->
                blobsRepository.updateBlob(
                    token,
                    backendId,
                    updateBlobResourceRequest
                )
            }
            .map { updateResponse ->
                BlobUploadingServicePassingResult(
                    data = updateResponse,
                    blob = blob,
                    container = container,
                    token = token
                )
            }
    }

    // Marks the blob UPLOADED locally right after the file transfer and before the server is told,
    // then re-reads it so updateBlobResource works on the stored record.
    private fun updateBlobStatusAfterUploading(
        result: BlobUploadingServicePassingResult<CreateBlobResourceResponse>
    ): Single<BlobUploadingServicePassingResult<CreateBlobResourceResponse>>
    {
        val createResponse = result.data
        val blob = result.blob
        val container = result.container
        val token = result.token

        Timber.d("BlobContainer: ${container.id} blob: ${blob.id} update_blob_status_after_uploading stage")

        val updatedBlob = blob.copy(status = BlobStatus.UPLOADED)

        return blobsRepository.saveBlob(updatedBlob)
            .flatMap {
                blobsRepository.getBlobRecord(blob.id)
            }
            .map { freshBlob ->
                BlobUploadingServicePassingResult(
                    data = createResponse,
                    blob = freshBlob,
                    container = container,
                    token = token
                )
            }
    }

    // Sends the resolved local file to the uploadUrl from the creation response. The media type is
    // derived from that file, and a null or blank one fails the chain before any transfer is
    // attempted.
    private fun uploadBlobFileToAzureStorage(
        result: BlobUploadingServicePassingResult<CreateBlobResourceResponse>
    ): Single<BlobUploadingServicePassingResult<CreateBlobResourceResponse>>
    {
        val createResponse = result.data
        val blob = result.blob
        val container = result.container

        Timber.d("BlobContainer: ${container.id} blob: ${blob.id} upload_blob_file_to_azure_storage stage")

        val fileName = blob.fileName
        val fileLocation = blob.filePath
        val uploadUrl = createResponse.uploadUrl

        val file = resolveCachedFile(fileName, fileLocation)
        val mimeType = file.getMimeType()

        if (mimeType.isNullOrBlank()) {
            throw BlobsUploadingException("Media type is null")
        }

        // Once the upload completes, the unchanged input result is passed on, so the next stage
        // still holds the creation response and the blob as read earlier.
        return blobsRepository
            .uploadBlob(uploadUrl, file.path, mimeType)
            .toSingle { result }
    }
}
