/*
 * Builds a blob container and its PENDING blobs, saves them through BlobRepository, then reads the
 * stored container back with all its blobs as a Single. createBlobContainer gets the user id,
 * loads the user profile and hands it to BlobCreationMapper, which builds an issue container whose
 * blobs all carry IssueImageBlobMeta. createBlobContainerFromRequest builds the container and
 * blobs at call time from a CreateBlobContainerRequest. Both paths call saveBlobs and then use a
 * callable to pass the container id and user id on to getBlob, so the read happens only after the
 * save step.
 */
package no.sylador.domain.service.blobs_creating_service

import io.reactivex.Single
import io.reactivex.functions.Function
import java.io.File
import java.util.UUID
import java.util.concurrent.Callable
import no.sylador.core.extensions.toSingle
import no.sylador.blobs.repository.BlobRepository
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.blobs.meta.IssueImageBlobMeta
import no.sylador.domain.repository.blobs.model.Blob
import no.sylador.domain.repository.blobs.model.BlobContainer
import no.sylador.domain.repository.blobs.model.BlobContainerWithAllBlobs
import no.sylador.domain.repository.blobs.model.BlobResourceStatus
import no.sylador.domain.repository.blobs.model.BlobResourceType
import no.sylador.domain.repository.blobs.model.BlobStatus
import no.sylador.domain.repository.issues.model.new_issue.NewIssueChangeRequest
import no.sylador.domain.repository.model.BlobMeta
import no.sylador.domain.repository.model.BlobsCreatingException
import no.sylador.domain.repository.users.model.User
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class DefaultBlobsCreatingService(
    private val blobsRepository: BlobRepository,
    private val usersRepository: UserRepository
) : BlobsCreatingService {

    private fun createContainerBlob(
        resourceId: String,
        parentResourceId: String?
    ): BlobContainer {
        // The user id is read at call time, not inside a stream, so a missing id throws
        // BlobsCreatingException to the caller rather than reaching a subscriber.
        val userId = usersRepository.user.userId ?: throw BlobsCreatingException()

        // Each call makes a container with a fresh random id. It starts INACTIVE with no
        // updatedAt.
        val id = UUID.randomUUID().toString()
        val status = BlobResourceStatus.INACTIVE
        val createdAt = DateTime.now(DateTimeZone.UTC)

        return BlobContainer(
            id = id,
            userId = userId,
            status = status,
            parentResourceId = parentResourceId,
            resourceId = resourceId,
            createdAt = createdAt,
            updatedAt = null
        )
    }

    // Each blob's creation time is offset by its index so the blobs keep a distinct order.
    private fun createPendingItem(
        blobContainerId: String,
        fileName: String,
        file: File,
        type: BlobResourceType,
        meta: BlobMeta,
        index: Int
    ): Blob = Blob(
        id = UUID.randomUUID().toString(),
        blobContainerId = blobContainerId,
        status = BlobStatus.PENDING,
        fileName = fileName,
        filePath = file.path,
        fileExtension = file.extension,
        blobId = null,
        blobKey = null,
        type = type,
        meta = meta,
        createdAt = DateTime.now(DateTimeZone.UTC).plusMillis(index),
        updatedAt = null
    )

    /**
     * The steps run in order: user id, then profile, then building the container and blobs, then
     * saveBlobs, then getBlob. A failure at any step ends the chain with that error, and later
     * steps do not run.
     */
    override fun createBlobContainer(
        blobContainerId: String,
        projectId: String,
        title: String,
        message: String,
        isPrivate: Boolean,
        membersToAdd: List<String>,
        categories: List<String>,
        items: List<BlobFile>,
        documentId: String?,
        checklistNodeInProjectId: String?,
        changeRequest: NewIssueChangeRequest?
    ): Single<BlobContainerWithAllBlobs> = usersRepository
        .getUserId()
        .toSingle()
        .flatMap(usersRepository::getUserProfile)
        .map(
            BlobCreationMapper(
                blobContainerId,
                projectId,
                items,
                title,
                message,
                isPrivate,
                membersToAdd,
                categories,
                documentId,
                checklistNodeInProjectId,
                changeRequest
            )
        )
        .flatMap { (blobContainer, blobs) ->
            blobsRepository
                .saveBlobs(blobContainer, blobs)
                .toSingle(EntryBlobIdsCallable(blobContainer))
        }
        .flatMap { (blobContainerKey, userId) ->
            blobsRepository.getBlob(blobContainerKey, userId)
        }

    override fun createBlobContainerFromRequest(request: CreateBlobContainerRequest): Single<BlobContainerWithAllBlobs> {
        // This runs before any Single exists, so a user without an id makes this method throw
        // instead of returning a failed Single.
        val blobContainer = createContainerBlob(request.resourceId, request.parentResourceId)
        // The list is reversed before indexing, so the last file gets index 0 and the earliest
        // createdAt. For files a, b, c, c gets +0 ms, b gets +1 ms and a gets +2 ms, each added to
        // its own read of the clock.
        val blobs = request.blobFiles.reversed().mapIndexed { index, blobFile ->
            createPendingItem(
                blobContainerId = blobContainer.id,
                fileName = blobFile.name,
                file = blobFile.file,
                type = request.resourceType,
                meta = blobFile.meta ?: BlobMeta(),
                index = index
            )
        }

        // saveBlobs receives the container and every pending blob in one call. Only after the save
        // finishes does the callable supply the container id and user id that getBlob needs.
        return blobsRepository.saveBlobs(blobContainer, blobs)
            .toSingle(BlobIdsCallable(blobContainer))
            .flatMap { (blobContainerKey, userId) ->
                blobsRepository.getBlob(blobContainerKey, userId)
            }
    }

    /**
     * Holds the issue fields given to createBlobContainer and turns the loaded User into a
     * container and its blobs. The caller's blobContainerId serves as both the container id and
     * its resourceId, and projectId becomes parentResourceId.
     */
    private class BlobCreationMapper(
        private val blobContainerId: String,
        private val projectId: String,
        private val items: List<BlobFile>,
        private val title: String,
        private val message: String,
        private val isPrivate: Boolean,
        private val membersToAdd: List<String>,
        private val categories: List<String>,
        private val documentId: String?,
        private val checklistNodeInProjectId: String?,
        private val changeRequest: NewIssueChangeRequest?
    ) : Function<User, Pair<BlobContainer, List<Blob>>> {
        override fun apply(user: User): Pair<BlobContainer, List<Blob>> {
            // Because this throw happens inside an RxJava map function, the Single fails with
            // BlobsCreatingException rather than throwing to the caller.
            val userId = user.userId ?: throw BlobsCreatingException()
            // Unlike createContainerBlob, the id here comes from the caller, so calling this twice
            // with the same blobContainerId builds containers with the same id.
            val blobContainer = BlobContainer(
                id = blobContainerId,
                userId = userId,
                status = BlobResourceStatus.INACTIVE,
                parentResourceId = projectId,
                resourceId = blobContainerId,
                createdAt = DateTime.now(DateTimeZone.UTC),
                updatedAt = null
            )
            // Without files a single placeholder blob carries the issue data.
            val blobs = if (items.isEmpty()) {
                // The placeholder uses the title as its file name and empty strings for path and
                // extension. Its meta is built the same way as in the file case.
                listOf(
                    Blob(
                        id = UUID.randomUUID().toString(),
                        blobContainerId = blobContainerId,
                        status = BlobStatus.PENDING,
                        fileName = title,
                        filePath = "",
                        fileExtension = "",
                        blobId = null,
                        blobKey = null,
                        type = BlobResourceType.ISSUE_IMAGE,
                        meta = IssueImageBlobMeta(
                            projectId = projectId,
                            title = title,
                            description = message,
                            isPrivate = isPrivate,
                            membersToAdd = membersToAdd,
                            categories = categories,
                            documentId = documentId,
                            checklistNodeInProjectId = checklistNodeInProjectId.orEmpty(),
                            changeRequest = changeRequest
                        ),
                        createdAt = DateTime.now(DateTimeZone.UTC),
                        updatedAt = null
                    )
                )
            } else items.reversed().mapIndexed { index, blobFile ->
                val blob = Blob(
                    id = UUID.randomUUID().toString(),
                    blobContainerId = blobContainerId,
                    status = BlobStatus.PENDING,
                    fileName = blobFile.name,
                    filePath = blobFile.file.path,
                    fileExtension = blobFile.file.extension,
                    blobId = null,
                    blobKey = null,
                    type = BlobResourceType.ISSUE_IMAGE,
                    meta = IssueImageBlobMeta(
                        projectId = projectId,
                        title = title,
                        description = message,
                        isPrivate = isPrivate,
                        membersToAdd = membersToAdd,
                        categories = categories,
                        documentId = documentId,
                        checklistNodeInProjectId = checklistNodeInProjectId.orEmpty(),
                        changeRequest = changeRequest
                    ),
                    createdAt = DateTime.now(DateTimeZone.UTC).plusMillis(index),
                    updatedAt = null
                )
                blob
            }
            // The pair is taken apart in the next flatMap into the container and the blobs to
            // save.
            return Pair(blobContainer, blobs)
        }
    }

    /**
     * Runs after saveBlobs finishes and returns (container id, user id), which the following
     * flatMap destructures for getBlob.
     */
    private class EntryBlobIdsCallable(private val blobContainer: BlobContainer) : Callable<Pair<String, String>> {
        override fun call() = Pair(
            blobContainer.id,
            blobContainer.userId
        )
    }

    /**
     * Gives the same pair as EntryBlobIdsCallable, read from the container built in
     * createBlobContainerFromRequest.
     */
    private class BlobIdsCallable(private val blobContainer: BlobContainer) : Callable<Pair<String, String>> {
        override fun call() = Pair(
            blobContainer.id,
            blobContainer.userId
        )
    }
}
