package no.sylador.documents

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream
import java.util.Objects
import no.sylador.core.extensions.toMaybe
import no.sylador.core.extensions.toObservable
import no.sylador.core.extensions.toSingle
import no.sylador.core.extensions.logDebug
import no.sylador.core.extensions.logInfo
import no.sylador.data.mapper.envelope.DocumentsRepository
import no.sylador.files.FileService
import no.sylador.projects.impl.ProjectsApi
import no.sylador.data.users.UserRepository
import no.sylador.domain.data.local.db.dao.documents.DocumentDao
import no.sylador.domain.data.local.db.dao.documents.DocumentEntity
import no.sylador.domain.data.local.db.dao.documents.DocumentEntityStatus
import no.sylador.domain.repository.documents.model.DocumentNode
import no.sylador.domain.repository.documents.model.DocumentNodeDetails
import no.sylador.domain.repository.documents.model.DocumentNodePermissionsBundle
import no.sylador.domain.repository.files.model.FileStatus
import no.sylador.domain.repository.model.SimpleUser
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.PaginationMeta
import no.sylador.domain.service.documents.worker.UpdateOfflineDocumentsRequest
import no.sylador.domain.service.work.WorkRequestProvider
import no.sylador.manager.photo.PhotoStorage
import no.sylador.util.Directory
import no.sylador.util.PrivateDirectory
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Combines the remote documents API with the local database and on-disk files for offline
 * documents. Every query is scoped to the current user.
 */
class DocumentRepositoryImpl(
    private val usersRepository: UserRepository,
    private val documentsRemoteResource: DocumentsRepository,
    private val filesRepository: FileService,
    private val storageManager: PhotoStorage,
    private val documentsDao: DocumentDao,
    private val projectsRepository: ProjectsApi,
    private val workManagerService: WorkRequestProvider
) : DocumentService {

    override fun deleteLocalDocument(
        documentId: String,
        projectId: String
    ): Completable {
        // Deletion is limited to rows of the current user within the given project.
        return documentsDao.deleteById(
            documentId,
            usersRepository.currentUserId(),
            projectId
        )
    }

    override fun downloadMissingDocumentImages(projectId: String?): Completable {
        val documentsSingle = if (projectId != null) {
            loadProjectOfflineEntities(projectId)
        } else {
            loadAllOfflineEntities()
        }

        return documentsSingle
            .toObservable()
            .flatMapIterable { it }
            .filter { isOriginalFileMissing(it) }
            .flatMapCompletable { entity ->
                logDebug("Downloading images (original, large and thumbnail) for offline document, name: " + entity.name)

                downloadAllImages(entity).ignoreElement()
            }
    }

    private fun downloadAllImages(documentEntity: DocumentEntity): Single<DocumentEntity> {
        // Runs thumbnail, then large, then original. A failure in any step skips the upsert, so
        // the stored status is not changed to DOWNLOADED.
        return documentEntity
            .toSingle()
            .flatMap { downloadThumbnailImage(it) }
            .flatMap { downloadLargeImage(it) }
            .flatMap { downloadOriginalFile(it) }
            .flatMap { newEntity ->
                val message = "Updated entity with local URI of downloaded image, name: " + newEntity.fileName

                // The DOWNLOADED status is only persisted after all three files are stored and
                // their local URIs are set.
                documentsDao.upsert(newEntity.copy(status = DocumentEntityStatus.DOWNLOADED))
                    .andThen(newEntity.toSingle())
            }
    }

    private fun downloadThumbnailImage(entity: DocumentEntity): Single<DocumentEntity> =
        downloadAndStoreImage(
            entity.details.thumbnail?.url ?: "",
            entity.fileName + "_thumbnail." + entity.details.thumbnail?.extension?.value
        )
            .map { localFilePath ->
                entity.copy(
                    details = entity.details.copy(
                        thumbnail = entity.details.thumbnail?.copy(
                            localFilePath,
                            FileStatus.DONE
                        )
                    )
                )
            }

    private fun downloadLargeImage(entity: DocumentEntity): Single<DocumentEntity> =
        downloadAndStoreImage(
            entity.details.large?.url ?: "",
            entity.fileName + "_large." + entity.details.large?.extension?.value
        )
            .map { largeFilePath ->
                entity.copy(
                    details = entity.details.copy(
                        large = entity.details.large?.copy(
                            largeFilePath,
                            FileStatus.DONE
                        )
                    )
                )
            }

    private fun downloadOriginalFile(entity: DocumentEntity): Single<DocumentEntity> {
        // Fails the Single with a NullPointerException when the original or its URL is null.
        return downloadFile(
            entity.fileName,
            entity.fileExtension,
            entity.details.original?.url!!
        ).map { file ->
            entity.copy(
                details = entity.details.copy(
                    original = entity.details.original!!.copy(
                        "file://" + file.path,
                        FileStatus.DONE
                    )
                )
            )
        }
    }

    private fun downloadFile(fileName: String, fileExtension: String, url: String): Single<File> {
        return filesRepository.download(url)
            .map { responseBody -> responseBody.byteStream() }
            .map { inputStream ->
                val folder = File(storageManager.publicStorageDirectory(), "Fieldbook")
                // Originals go under the public storage directory in "Fieldbook", not in private
                // storage like the thumbnail and large images.
                val directory = File(folder, Directory.DOWNLOAD.path)

                directory.mkdirs()

                val file = File(directory, "$fileName.$fileExtension")

                // Returns false without failing when the file already exists. FileOutputStream
                // then truncates it, so a repeated download overwrites the old copy.
                file.createNewFile()

                val fileOutputStream = FileOutputStream(file)
                // use closes the output stream even when copying fails.
                fileOutputStream.use { inputStream.copyTo(it) }

                logDebug("Downloaded " + file.path + " on disk")

                file
            }
    }

    private fun downloadAndStoreImage(url: String, fileName: String): Single<String> {
        return filesRepository.download(url)
            .map {
                val filePath = storageManager.privateStoragePath() + "/" + PrivateDirectory.IMAGES.path + "/" + fileName

                storageManager.writeFile(filePath, it.bytes())

                "file://$filePath"
            }
    }

    override fun getProjectOfflineDocuments(
        projectId: String,
        page: Int,
        pageSize: Int
    ): Observable<DocumentNode> {
        val userId = usersRepository.currentUserId()

        return documentsDao.projectDocuments(
            userId,
            projectId,
            page,
            pageSize
        ).toObservable()
            .map { documents ->
                enqueueMissingDetailsSync(
                    documents,
                    projectId
                )
            }
            .flatMapIterable { list -> list }
            .map { entity ->
                val document = entity.details

                mapToDocumentNode(document)
            }
    }

    override fun countProjectOfflineDocuments(projectId: String): Single<Int> {
        return documentsDao.countProjectDocuments(usersRepository.currentUserId(), projectId)
    }

    override fun countOfflineDocuments(): Single<Int> {
        return documentsDao.countDocuments(usersRepository.currentUserId())
    }

    override fun removeDeletedDocumentImages(projectId: String?): Completable {
        val documentsSingle = if (projectId != null) {
            documentsDao.getProjectDocumentsWithStatus(usersRepository.currentUserId(), projectId, DocumentEntityStatus.DELETED_META)
        } else {
            documentsDao.getDocumentsWithStatus(usersRepository.currentUserId(), DocumentEntityStatus.DELETED_META)
        }

        return documentsSingle
            .toObservable()
            .flatMapIterable { it }
            .flatMapCompletable { entity ->
                logDebug("Removing images (original, large and thumbnail) for offline document, name: " + entity.name)

                // Images go first, then the status moves to DELETED_IMAGES, then the project's
                // offline state is refreshed. A failure stops the later steps, so the entity keeps
                // DELETED_META. Entities are processed concurrently.
                deleteLocalImages(entity)
                    .andThen(documentsDao.update(entity.copy(status = DocumentEntityStatus.DELETED_IMAGES)))
                    .andThen(projectsRepository.updateOfflineDocumentsState(entity.projectId, entity.userId))
            }
    }

    override fun shouldUpdateDocuments(projectId: String): Maybe<Boolean> {
        return projectsRepository.projectDocumentsUpdateDate(projectId, usersRepository.currentUserId())
            .map { documentsUpdateDate ->
                val checkTime = documentsUpdateDate.plusHours(2)

                // Only true once at least 22 hours have passed since the last documents update,
                // which also satisfies the 2-hour check. For example, with an update at 10:00,
                // this is false at 07:00 the next day (21 h) and true from 08:00 (22 h). The Maybe
                // is empty when the project has no update date.
                val shouldUpdate = checkTime.isBeforeNow && !documentsUpdateDate.plusHours(22).isAfterNow

                shouldUpdate
            }
    }

    private fun deleteLocalImages(entity: DocumentEntity): Completable {
        val originalUri = entity.details.original?.url
        val largeUri = entity.details.large?.url
        val thumbnailUri = entity.details.thumbnail?.url

        // The three URIs are read once, up front. Each delete is deferred, so it starts only after
        // the previous one completes, and a failure skips the remaining deletes.
        return (if (!originalUri.isNullOrBlank()) {
            storageManager.deleteFile(originalUri)
        } else {
            Completable.complete()
        })
            .andThen(
                Completable.defer {
                    if (!largeUri.isNullOrBlank()) {
                        storageManager.deleteFile(largeUri)
                    } else {
                        Completable.complete()
                    }
                }
            )
            .andThen(
                Completable.defer {
                    if (!thumbnailUri.isNullOrBlank()) {
                        storageManager.deleteFile(thumbnailUri)
                    } else {
                        Completable.complete()
                    }
                }
            )
    }

    override fun getDocumentDetails(
        projectId: String,
        documentId: String?,
        documentKey: String,
        isExternal: Boolean,
        includeLocal: Boolean
    ): Flowable<DocumentNodeDetails> {
        val userId = usersRepository.currentUserId()

        return if (includeLocal) {
            // Both sources are subscribed at once, but their results are emitted in argument
            // order: the cached copy first, then the remote one. When the remote Maybe is empty,
            // the cached copy is emitted a second time in its place.
            Maybe.concatArrayEager(
                loadLocalDocumentDetails(
                    userId,
                    projectId,
                    documentKey
                ),
                fetchDocumentViaProject(
                    userId,
                    projectId,
                    documentId,
                    documentKey,
                    isExternal
                ).switchIfEmpty(
                    loadLocalDocumentDetails(
                        userId,
                        projectId,
                        documentKey
                    )
                )
            )
        } else {
            fetchRemoteDocument(
                projectId,
                documentId,
                documentKey,
                isExternal
            ).toFlowable()
        }
    }

    override fun removeUsersFromFolder(
        projectId: String,
        folderId: String,
        userIds: List<String>
    ): Completable {
        return Observable.fromIterable(userIds)
            .concatMapCompletable { userId ->
                documentsRemoteResource.removeUserFromFolder(
                    projectId,
                    folderId,
                    userId
                )
            }
    }

    override fun addUsersToFolder(
        projectId: String,
        folderId: String,
        userIds: List<String>
    ): Completable {
        // No request is sent for an empty list. A single user goes through the single-user
        // endpoint, and several users through the bulk one.
        return when {
            userIds.isEmpty() -> {
                Completable.complete()
            }
            userIds.size == 1 -> {
                documentsRemoteResource.addUserToFolder(
                    projectId,
                    folderId,
                    userIds.first()
                )
            }
            else -> {
                documentsRemoteResource.addUsersToFolder(
                    projectId,
                    folderId,
                    userIds
                )
            }
        }
    }

    override fun addDocumentToOffline(
        projectId: String,
        documentId: String,
        documentKey: String?,
        isExternal: Boolean
    ): Completable {
        val userId = usersRepository.currentUserId()

        return if (documentKey != null) {
            // The document is fetched and stored locally only after the server has accepted it as
            // offline.
            documentsRemoteResource.addOfflineDocument(
                projectId,
                documentKey
            )
                .toSingle { true }
                .flatMapCompletable {
                    fetchDocumentViaProject(
                        userId,
                        projectId,
                        documentId,
                        documentKey,
                        isExternal
                    ).ignoreElement()
                }
        } else {
            // Fails before any network call when no key is given.
            Completable.error(Throwable("documentKey is null"))
        }
    }

    override fun removeDocumentFromOffline(
        projectId: String,
        documentId: String,
        documentKey: String?
    ): Completable {
        val userId = usersRepository.currentUserId()

        return if (documentKey != null) {
            documentsRemoteResource.removeOfflineDocument(
                projectId,
                documentKey
            )
                .toSingle { true }
                .flatMapMaybe {
                    // If no local entity exists, the server-side removal still stands and the
                    // chain completes without local changes.
                    documentsDao.getById(
                        documentId,
                        projectId,
                        userId
                    )
                }
                .flatMapCompletable { entity ->
                    val time = DateTime.now()

                    // DELETED_META is written before the images are removed. If the deletion fails
                    // partway, the entity remains in the state that removeDeletedDocumentImages
                    // picks up and finishes.
                    val deletedEntity = entity.copy(
                        status = DocumentEntityStatus.DELETED_META,
                        updatedAt = time,
                        deletedAt = time
                    )

                    documentsDao.update(deletedEntity)
                        .andThen(deleteLocalImages(entity))
                        .andThen(documentsDao.update(deletedEntity.copy(status = DocumentEntityStatus.DELETED_IMAGES)))
                }
        } else {
            Completable.error(Throwable("documentKey is null"))
        }
    }

    override fun getFolderUsers(
        projectId: String,
        folderId: String,
        page: Int,
        perPage: Int
    ): Single<Envelope<List<SimpleUser>, PaginationMeta>> {
        return documentsRemoteResource.fetchFolderUsers(
            projectId,
            folderId,
            page,
            perPage
        )
            .flatMap { responsePage ->
                val lastPage = responsePage.meta?.pagination?.totalPages

                // Keeps requesting the next page until the requested page equals totalPages. Each
                // level puts its own data before the data of the pages after it, and keeps the
                // meta of the last page. For example, with totalPages = 3 and page = 1, pages 1, 2
                // and 3 are fetched and their users are joined in that order.
                if (lastPage == null || lastPage != page) {
                    getFolderUsers(
                        projectId,
                        folderId,
                        page + 1,
                        perPage
                    )
                        .map { newPage ->
                            val pageData = responsePage.data ?: emptyList()
                            val nextPageData = newPage.data ?: emptyList()

                            Envelope(
                                newPage.meta,
                                pageData + nextPageData
                            )
                        }
                } else {
                    Single.just(responsePage)
                }
            }
    }

    override fun syncOfflineDocuments(projectId: String?): Observable<Boolean> {
        val userId = usersRepository.currentUserId()

        val isOfflineEnabled = usersRepository.currentUser().isOfflineEnabled

        // Offline sync only runs when the flag is exactly true; a null flag counts as disabled.
        return if (isOfflineEnabled == true) {
            paginateOfflineDocuments(
                projectId,
                20
            )
                .flatMap { documents ->
                    logDebug("Loaded page of " + documents.size + " offline documents (meta data)")

                    // Each page's documents are upserted concurrently and collected into one list
                    // before the page is emitted.
                    documents.toObservable()
                        .flatMapIterable { it }
                        .flatMapSingle {
                            upsertDocument(
                                userId,
                                it.projectId!!,
                                it
                            )
                        }
                        .toList()
                        .toObservable()
                }
                .map { it.size >= 20 }
        } else {
            Observable.just(false)
        }
    }

    override fun deleteDocument(
        projectId: String,
        folderId: String,
        documentId: String
    ): Completable {
        return documentsRemoteResource.deleteDocument(
            projectId,
            folderId,
            documentId
        )
    }

    /**
     * Fetch a page of offline documents from the remote server, for one project or for all of the user's projects.
     */
    private fun fetchUserRemoteOfflineDocuments(
        projectId: String?,
        page: Int,
        pageSize: Int
    ): Single<List<DocumentNodeDetails>> {
        val request = if (projectId == null) {
            documentsRemoteResource.fetchUserOfflineDocuments(page, pageSize)
        } else {
            documentsRemoteResource.fetchProjectOfflineDocuments(
                projectId,
                page,
                pageSize
            )
        }

        // A page with null data passes that null on to the paging step.
        return request
            .map { envelope -> envelope.data }
    }

    /**
     * Load a specific document from the remote server.
     */
    private fun fetchRemoteDocument(
        projectId: String,
        documentId: String?,
        documentKey: String,
        isExternal: Boolean
    ): Maybe<DocumentNodeDetails> {
        return documentsRemoteResource.fetchDocument(
            projectId,
            documentKey,
            documentId,
            isExternal
        )
            .map { (meta, details) ->
                details!!.webUrl = meta?.webUrl

                details
            }
            .toMaybe()
    }

    /**
     * Load a document from the remote server and, when both the project and the document are available offline,
     * store it in the database and download its files.
     */
    private fun fetchDocumentViaProject(
        userId: String,
        projectId: String,
        documentId: String?,
        documentKey: String,
        isExternal: Boolean
    ): Maybe<DocumentNodeDetails> {
        logDebug("Loading document details from remote")

        return projectsRepository.fetchProject(projectId, userId)
            .map { project -> project.isAvailableOffline == true }
            .flatMapMaybe { canSaveDocumentInDatabase ->
                documentsRemoteResource.fetchDocument(
                    projectId,
                    documentKey,
                    documentId,
                    isExternal
                )
                    .map { (meta, details) ->
                        details!!.webUrl = meta?.webUrl

                        details
                    }
                    .flatMapMaybe { document ->
                        if (canSaveDocumentInDatabase && document.isAvailableOffline) {
                            upsertDocument(
                                userId,
                                projectId,
                                document
                            )
                                .flatMap {
                                    // Images are downloaded for a freshly built entity, not the
                                    // one returned by upsertDocument. The emitted details
                                    // therefore carry the local file URIs.
                                    downloadAllImages(
                                        buildDocumentEntity(
                                            document,
                                            userId,
                                            projectId,
                                            true
                                        )
                                    )
                                }
                                .map { it.details }
                                .toMaybe()
                        } else {
                            document.toMaybe()
                        }
                    }
            }
    }

    private fun enqueueMissingDetailsSync(
        documents: List<DocumentEntity>,
        projectId: String
    ): List<DocumentEntity> {
        // Entities with empty details are dropped from the returned list. A single background
        // update is queued for the project, however many entities were dropped.
        val incompleteDocuments = documents.filter { it.details.isEmpty() }

        if (incompleteDocuments.isNotEmpty()) {
            workManagerService.enqueue(UpdateOfflineDocumentsRequest(projectId))
        }

        return documents - incompleteDocuments
    }

    private fun loadAllOfflineEntities(): Single<List<DocumentEntity>> {
        return documentsDao.getAllDocuments(usersRepository.currentUserId())
    }

    private fun loadProjectOfflineEntities(projectId: String): Single<List<DocumentEntity>> {
        return documentsDao.getAllProjectDocuments(
            usersRepository.currentUserId(),
            projectId
        )
    }

    private fun loadLocalDocumentDetails(
        userId: String,
        projectId: String,
        documentKey: String
    ): Maybe<DocumentNodeDetails> {
        logDebug("Loading document details from DB")

        Objects.requireNonNull(documentKey, "documentKey is null")

        return documentsDao.getByKey(
            documentKey,
            projectId,
            userId
        )
            .map {
                // Details read from the database are shown with overwrite, history, download,
                // issues, comment, modify and delete turned off. Link, share and move keep their
                // stored values, and a null bundle stays null.
                val permissionsBundle = it.details.permissionsBundle?.copy(
                    canOverwriteFile = false,
                    canViewHistory = false,
                    canDownload = false,
                    canViewIssues = false,
                    canComment = false,
                    canModify = false,
                    canDelete = false
                )

                it.details.copy(permissionsBundle = permissionsBundle)
            }
    }

    // True when the original file has a local path that no longer exists on disk
    private fun isOriginalFileMissing(entity: DocumentEntity): Boolean {
        val originalUri = entity.details.original?.url

        return if (!originalUri.isNullOrBlank()) {
            !File(originalUri.replace("file://", "")).exists()
        } else {
            false
        }
    }

    private fun paginateOfflineDocuments(
        projectId: String?,
        pageSize: Int,
        page: Int = 1
    ): Observable<List<DocumentNodeDetails>> {
        return fetchUserRemoteOfflineDocuments(
            projectId,
            page,
            pageSize
        )
            .toObservable()
            .flatMap { documents ->
                val isLastPage = documents.size < pageSize

                if (isLastPage) {
                    Observable.just(documents)
                } else {
                    Observable.just(documents)
                        .concatWith(
                            paginateOfflineDocuments(
                                projectId,
                                pageSize,
                                page + 1
                            )
                        )
                }
            }
    }

    private fun upsertDocument(
        userId: String,
        projectId: String,
        details: DocumentNodeDetails
    ): Single<DocumentEntity> {
        return documentsDao.getByKeyOrError(
            details.key!!,
            projectId,
            userId
        )
            .map { oldEntity ->
                val newEntity = buildDocumentEntity(
                    details,
                    userId,
                    projectId,
                    true
                )

                Pair(
                    oldEntity,
                    newEntity
                )
            }
            .flatMap { (oldEntity, newEntity) ->
                val time = DateTime.now()

                (if (oldEntity.id != newEntity.id) {
                    // The document changed on the server, mark the old entity as deleted
                    documentsDao.update(
                        oldEntity.copy(
                            status = DocumentEntityStatus.DELETED_META,
                            updatedAt = time,
                            deletedAt = time
                        )
                    )
                        .andThen(newEntity.toSingle())
                } else {
                    // The document is unchanged, move the existing local files to the new entity
                    renameImageFiles(
                        oldEntity,
                        newEntity
                    )
                })
                    .flatMap { updatedEntity ->
                        documentsDao.upsert(
                            updatedEntity.copy(
                                updatedAt = time
                            )
                        )
                            .andThen(updatedEntity.toSingle())
                    }
            }
            .onErrorResumeNext { error: Throwable ->
                logInfo(error)

                val entity = buildDocumentEntity(
                    details,
                    userId,
                    projectId,
                    false
                )

                documentsDao.upsert(entity)
                    .andThen(entity.toSingle())
            }
    }

    private fun buildDocumentEntity(
        details: DocumentNodeDetails,
        userId: String,
        projectId: String,
        isAvailableOffline: Boolean
    ): DocumentEntity {
        val time = DateTime.now(DateTimeZone.UTC)
        // An entity built as available offline keeps the server createdAt and gets updatedAt set
        // to now. Otherwise createdAt is set to now (UTC) and updatedAt is null.
        val createdAt = if (isAvailableOffline) details.createdAt else time
        val updatedAt = if (isAvailableOffline) time else null

        // Throws if key, name or the original's extension is null. The local file name is derived
        // from the key ("document_" + key), and every new entity starts as PENDING_DOWNLOAD.
        return DocumentEntity(
            details.id,
            details.key!!,
            userId,
            projectId,
            details.name!!,
            details,
            "document_" + details.key,
            details.original?.extension?.value!!,
            DocumentEntityStatus.PENDING_DOWNLOAD,
            createdAt,
            updatedAt
        )
    }

    private fun renameImageFiles(
        oldEntity: DocumentEntity,
        newEntity: DocumentEntity
    ): Single<DocumentEntity> {
        return updateDocumentOriginalImage(
            oldEntity,
            newEntity
        )
            .flatMap { resultEntity ->
                updateDocumentThumbnailImage(
                    oldEntity,
                    resultEntity
                )
            }
            .flatMap { resultEntity ->
                updateDocumentLargeImage(
                    oldEntity,
                    resultEntity
                )
            }
    }

    private fun updateDocumentOriginalImage(
        oldEntity: DocumentEntity,
        newEntity: DocumentEntity
    ): Single<DocumentEntity> {
        val oldFileName = oldEntity.fileName + "." + oldEntity.fileExtension
        val newFileName = newEntity.fileName + "." + newEntity.fileExtension

        // Deferred so that the rename happens at subscription time, not when the chain is built.
        // The result of renameTo is not checked.
        return Single.defer {
            val documentsRootDirectory = File(storageManager.publicStorageDirectory(), "Fieldbook")
            val downloadsDirectory = File(documentsRootDirectory, Directory.DOWNLOAD.path)

            val oldFile = File(downloadsDirectory, oldFileName)

            if (oldFile.exists()) {
                val newFile = File(downloadsDirectory, newFileName)

                oldFile.renameTo(newFile)

                val localUrl = "file://" + newFile.path

                newEntity.copy(
                    details = newEntity.details
                        .copy(
                            original = newEntity.details
                                .original?.copy(
                                    localUrl,
                                    FileStatus.DONE
                                )
                        )
                ).toSingle()
            } else {
                // When no old file exists, the old entity is passed on to the next step instead of
                // the new one.
                oldEntity.toSingle()
            }
        }
    }

    private fun updateDocumentLargeImage(
        oldEntity: DocumentEntity,
        newEntity: DocumentEntity
    ): Single<DocumentEntity> {
        val oldFileName = oldEntity.fileName + "_large." + oldEntity.fileExtension
        val newFileName = newEntity.fileName + "_large." + newEntity.fileExtension

        return Single.defer {
            val documentsRootDirectory = File(storageManager.privateStoragePath(), "Fieldbook")
            val imagesDirectory = File(documentsRootDirectory, PrivateDirectory.IMAGES.path)

            val oldFile = File(imagesDirectory, oldFileName)

            if (oldFile.exists()) {
                val newFile = File(imagesDirectory, newFileName)

                oldFile.renameTo(newFile)

                val localUrl = "file://" + newFile.path

                newEntity.copy(
                    details = newEntity.details
                        .copy(
                            large = newEntity.details
                                .large?.copy(
                                    localUrl,
                                    FileStatus.DONE
                                )
                        )
                ).toSingle()
            } else {
                oldEntity.toSingle()
            }
        }
    }

    private fun updateDocumentThumbnailImage(
        oldEntity: DocumentEntity,
        newEntity: DocumentEntity
    ): Single<DocumentEntity> {
        val oldFileName = oldEntity.fileName + "_thumbnail." + oldEntity.fileExtension
        val newFileName = newEntity.fileName + "_thumbnail." + newEntity.fileExtension

        return Single.defer {
            val documentsRootDirectory = File(storageManager.privateStoragePath(), "Fieldbook")
            val imagesDirectory = File(documentsRootDirectory, PrivateDirectory.IMAGES.path)

            val oldFile = File(imagesDirectory, oldFileName)

            if (oldFile.exists()) {
                val newFile = File(imagesDirectory, newFileName)

                oldFile.renameTo(newFile)

                val localUrl = "file://" + newFile.path

                newEntity.copy(
                    details = newEntity.details
                        .copy(
                            thumbnail = newEntity.details
                                .thumbnail?.copy(
                                    localUrl,
                                    FileStatus.DONE
                                )
                        )
                ).toSingle()
            } else {
                oldEntity.toSingle()
            }
        }
    }

    private fun mapToDocumentNode(details: DocumentNodeDetails) =
        DocumentNode(
            details.id,
            details.key,
            details.name,
            details.version,
            details.comment,
            details.thumbnail?.extension,
            details.issuesCount,
            null,
            details.unresolvedIssuesCount,
            null,
            details.type,
            details.createdAt,
            details.updatedAt,
            false,
            false,
            thumbnail = details.thumbnail,
            parent = details.parent,
            author = details.author,
            permissionsBundle = DocumentNodePermissionsBundle(
                details.permissionsBundle?.canModify,
                details.permissionsBundle?.canDelete,
                details.permissionsBundle?.canViewHistory,
                details.permissionsBundle?.canViewIssues,
                details.permissionsBundle?.canComment,
                details.permissionsBundle?.canLink,
                details.permissionsBundle?.canDownload,
                details.permissionsBundle?.canOverwriteFile,
                details.permissionsBundle?.canShare,
                details.permissionsBundle?.canMove
            ),
            submittalStatus = details.submittal?.status
        )
}
