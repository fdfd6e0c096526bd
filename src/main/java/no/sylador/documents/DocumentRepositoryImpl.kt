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
 * The DAO holds one DocumentEntity row per document, user and project. The remote resource
 * performs the server calls, and the file service returns response bodies for downloads. Photo
 * storage supplies the target directories and writes image bytes. The projects API supplies the
 * project's offline flag and its documents update time. The work provider schedules background
 * requests.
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
        val userId = usersRepository.userId
        // Loads every row of the project for the current user and keeps those whose id matches. It
        // deletes them one at a time by id, user and key, so every matching row is removed and no
        // match simply completes.
        return documentsDao.findAll(projectId, userId)
            .flatMapCompletable { entities ->
                Observable.fromIterable(entities.filter { it.id == documentId })
                    .concatMapCompletable { documentsDao.delete(it.id, userId, it.documentKey) }
            }
    }

    override fun refreshOfflineDocumentsFiles(projectId: String?): Completable {
        // A null project id widens the refresh to every offline document of the user, not just one
        // project.
        val documentsSingle = if (projectId != null) {
            loadProjectOfflineEntities(projectId)
        } else {
            loadAllOfflineEntities()
        }

        // Only entities whose stored original path no longer points to an existing file are
        // downloaded again. Entities whose original URL is blank are skipped. flatMapCompletable
        // lets the downloads of different entities run at the same time.
        return documentsSingle
            .toObservable()
            .flatMapIterable { it }
            .filter { isOriginalFileMissing(it) }
            .flatMapCompletable { entity ->
                logDebug("Downloading images (original, large and thumbnail) for offline document, name: " + entity.documentName)

                downloadAllImages(entity).ignoreElement()
            }
    }

    /**
     * Downloads run strictly in sequence: thumbnail, then large, then original. Each step receives
     * the entity copy from the step before, so the final entity carries all three local paths. If
     * any download fails, nothing is written to the database.
     */
    private fun downloadAllImages(documentEntity: DocumentEntity): Single<DocumentEntity> {
        return documentEntity
            .toSingle()
            .flatMap { downloadThumbnailImage(it) }
            .flatMap { downloadLargeImage(it) }
            .flatMap { downloadOriginalFile(it) }
            .flatMap { newEntity ->
                val message = "Updated entity with local URI of downloaded image, name: " + newEntity.fileName

                // The row is stored as DOWNLOADED, while the entity emitted downstream keeps the
                // status it had before this copy.
                documentsDao.insert(newEntity.copy(status = DocumentEntityStatus.DOWNLOADED))
                    .andThen(newEntity.toSingle())
            }
    }

    private fun downloadThumbnailImage(entity: DocumentEntity): Single<DocumentEntity> =
        downloadAndStoreImage(
            entity.document.thumbnail?.url ?: "",
            entity.fileName + "_thumbnail." + entity.document.thumbnail?.extension?.value
        )
            .map { localFilePath ->
                entity.copy(
                    document = entity.document.copy(
                        thumbnail = entity.document.thumbnail?.copy(
                            localFilePath,
                            FileStatus.DONE
                        )
                    )
                )
            }

    /**
     * Works like the thumbnail step, with the suffix "_large." and the large image's extension.
     */
    private fun downloadLargeImage(entity: DocumentEntity): Single<DocumentEntity> =
        downloadAndStoreImage(
            entity.document.large?.url ?: "",
            entity.fileName + "_large." + entity.document.large?.extension?.value
        )
            .map { largeFilePath ->
                entity.copy(
                    document = entity.document.copy(
                        large = entity.document.large?.copy(
                            largeFilePath,
                            FileStatus.DONE
                        )
                    )
                )
            }

    private fun downloadOriginalFile(entity: DocumentEntity): Single<DocumentEntity> {
        return downloadFile(
            entity.fileName,
            entity.extension,
            entity.document.original?.url!!
        ).map { file ->
            entity.copy(
                document = entity.document.copy(
                    original = entity.document.original!!.copy(
                        "file://" + file.path,
                        FileStatus.DONE
                    )
                )
            )
        }
    }

    private fun downloadFile(fileName: String, fileExtension: String, url: String): Single<File> {
        // The response body is streamed to disk rather than read into memory, unlike the image
        // downloads below.
        return filesRepository.downloadFileById(url)
            .map { responseBody -> responseBody.byteStream() }
            .map { inputStream ->
                // Originals go under the download directory in "Fieldbook", not in private
                // storage like the thumbnail and large images.
                val directory = originalsDirectory()

                // The originals directory is not created by originalsDirectory(), so it must be
                // made here before the file is opened.
                directory.mkdirs()

                val file = File(directory, "$fileName.$fileExtension")

                // When the file already exists, createNewFile leaves it alone, and the
                // FileOutputStream below truncates and overwrites it.
                file.createNewFile()

                val fileOutputStream = FileOutputStream(file)
                // use closes the output stream after copying, even when the copy throws.
                fileOutputStream.use { inputStream.copyTo(it) }

                logDebug("Downloaded " + file.path + " on disk")

                file
            }
    }

    private fun downloadAndStoreImage(url: String, fileName: String): Single<String> {
        return filesRepository.downloadFileById(url)
            .map {
                val filePath = File(imagesDirectory(), fileName).path

                storageManager.writeBytes(filePath, it.bytes())

                "file://$filePath"
            }
    }

    override fun getOfflineDocuments(
        projectId: String,
        page: Int,
        pageSize: Int
    ): Observable<DocumentNode> {
        // For example, page 1 with pageSize 20 asks the DAO for page 0, the first 20 rows, and
        // page 0 is clamped to 0 as well.
        val userId = usersRepository.userId

        // The DAO counts pages from 0 (OFFSET page * pageSize), callers from 1.
        return documentsDao.findPage(
            projectId,
            userId,
            maxOf(page - 1, 0),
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
                mapToDocumentNode(entity.document)
            }
    }

    override fun countOfflineFiles(projectId: String): Single<Int> {
        return documentsDao.countByProject(projectId, usersRepository.userId)
    }

    override fun getOfflineDocumentCount(): Single<Int> {
        return documentsDao.countByOrganization(usersRepository.userId)
    }

    /**
     * Acts on rows already marked DELETED_META, either in one project or across all of the user's
     * projects, and finishes their cleanup.
     */
    override fun removeOfflineDocumentsFiles(projectId: String?): Completable {
        val documentsSingle = if (projectId != null) {
            documentsDao.findByStatus(usersRepository.userId, projectId, DocumentEntityStatus.DELETED_META)
        } else {
            documentsDao.findAllByStatus(usersRepository.userId, DocumentEntityStatus.DELETED_META)
        }

        return documentsSingle
            .toObservable()
            .flatMapIterable { it }
            .flatMapCompletable { entity ->
                logDebug("Removing images (original, large and thumbnail) for offline document, name: " + entity.documentName)

                // Per entity, the order is: delete the local files, move the row to
                // DELETED_IMAGES, then stamp the project's documents update time. If a delete or
                // update fails, the row stays DELETED_META and the next run picks it up again.
                deleteLocalImages(entity)
                    .andThen(documentsDao.update(entity.copy(status = DocumentEntityStatus.DELETED_IMAGES)))
                    .andThen(markProjectDocumentsUpdated(entity.projectId, entity.userId))
            }
    }

    override fun shouldUpdateDocuments(projectId: String): Maybe<Boolean> {
        // Stays empty when the project has no stored update time, so callers can tell "no date"
        // from "no update needed".
        return projectDocumentsUpdateDate(projectId, usersRepository.userId)
            .map { documentsUpdateDate ->
                val checkTime = documentsUpdateDate.plusHours(2)

                // Both conditions hold only once at least 22 hours have passed since the update
                // time. For example, updated 23 hours ago gives +2h 21 hours ago (before now) and
                // +22h 1 hour ago (not after now), so the result is true. Updated 5 hours ago
                // gives +22h still 17 hours ahead, so the result is false.
                val shouldUpdate = checkTime.isBeforeNow && !documentsUpdateDate.plusHours(22).isAfterNow

                shouldUpdate
            }
    }

    private fun deleteLocalImages(entity: DocumentEntity): Completable {
        val originalUri = entity.document.original?.url
        val largeUri = entity.document.large?.url
        val thumbnailUri = entity.document.thumbnail?.url

        // Each present, non-blank path is deleted in turn: original, then large, then thumbnail.
        // The defer calls postpone each later check and deletion until the one before has
        // completed.
        return (if (!originalUri.isNullOrBlank()) {
            deleteFile(originalUri)
        } else {
            Completable.complete()
        })
            .andThen(
                Completable.defer {
                    if (!largeUri.isNullOrBlank()) {
                        deleteFile(largeUri)
                    } else {
                        Completable.complete()
                    }
                }
            )
            .andThen(
                Completable.defer {
                    if (!thumbnailUri.isNullOrBlank()) {
                        deleteFile(thumbnailUri)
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
        val userId = usersRepository.userId

        // With includeLocal, up to two values are emitted in order. The cached row comes first if
        // there is one. The second is the server result, or the cached row again when the server
        // gives nothing, for example when the project is not found and fetchDocumentViaProject is
        // empty.
        return if (includeLocal) {
            // concatArrayEager subscribes to both sources at once but emits the local one first,
            // so the cached copy appears without waiting for the network.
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
                    // Likewise when the server can't be reached: the remote call fails only when
                    // there is no cached copy.
                    .onErrorResumeNext { error: Throwable ->
                        loadLocalDocumentDetails(userId, projectId, documentKey).switchIfEmpty(Maybe.error(error))
                    }
            )
        } else {
            // Without includeLocal, only the server is asked, and nothing is stored or downloaded.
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
        // Users are removed one request at a time, in list order. An empty list completes at once,
        // and the first failure stops the rest.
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
        // Avoids a network call for an empty list and uses the single-user endpoint when only one
        // id is given. Two or more ids go in one batch request.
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
        documentId: String?,
        documentKey: String?,
        isExternal: Boolean
    ): Completable {
        val userId = usersRepository.userId

        // A null key fails at once, before any server call.
        return if (documentKey != null) {
            // toSingle turns the server completion into a value so the follow-up fetch can chain
            // on it. That fetch stores the row and downloads its files only when both the project
            // and the document are offline-enabled.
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
            Completable.error(Throwable("documentKey is null"))
        }
    }

    override fun removeDocumentFromOffline(
        projectId: String,
        documentId: String?,
        documentKey: String?
    ): Completable {
        val userId = usersRepository.userId

        // A null key fails at once, before any server call.
        return if (documentKey != null) {
            documentsRemoteResource.removeOfflineDocument(
                projectId,
                documentKey
            )
                .toSingle { true }
                .flatMapMaybe {
                    // When no local row exists for the key, the Maybe is empty and the whole
                    // Completable finishes after the server call with nothing else to do.
                    documentsDao.findFirst(
                        projectId,
                        userId,
                        documentKey
                    )
                }
                .flatMapCompletable { entity ->
                    val time = DateTime.now()

                    val deletedEntity = entity.copy(
                        status = DocumentEntityStatus.DELETED_META,
                        updateAt = time,
                        deletedAt = time
                    )

                    // The row is marked DELETED_META before the files are touched. If a file
                    // deletion fails, the row stays in that state and removeOfflineDocumentsFiles
                    // retries the cleanup. It moves to DELETED_IMAGES only after all three
                    // deletions have finished.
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
        // The returned envelope holds the users of the requested page and every later page, and
        // pages are requested one after another.
        return documentsRemoteResource.getDocumentUsers(
            projectId,
            folderId,
            page,
            perPage
        )
            .flatMap { responsePage ->
                val lastPage = responsePage.meta?.pagination?.totalPages

                // Keeps requesting the next page until the requested page reaches totalPages (a
                // response without pagination meta is the last page). Each
                // level puts its own data before the data of the pages after it, and keeps the
                // meta of the last page. For example, with totalPages = 3 and page = 1, pages 1, 2
                // and 3 are fetched and their users are joined in that order.
                if (lastPage != null && page < lastPage) {
                    getFolderUsers(
                        projectId,
                        folderId,
                        page + 1,
                        perPage
                    )
                        .map { newPage ->
                            val pageData = responsePage.data ?: emptyList()
                            val nextPageData = newPage.data ?: emptyList()

                            // A missing data list on either side counts as empty, so one page
                            // without data does not drop the users of the others.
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

    override fun refreshOfflineDocumentsMetaData(projectId: String?): Observable<Boolean> {
        val userId = usersRepository.userId

        // A missing user or a null flag is treated as offline mode being off, and the stream then
        // emits a single false without asking the server.
        val isOfflineEnabled = usersRepository.user?.hasProjectsWithOfflineModeEnabled

        return if (isOfflineEnabled == true) {
            // Pages of 20 are fetched one after another. Each page's documents are upserted before
            // the page's result is emitted. The emitted boolean is true for a full page (20 or
            // more documents) and false for the short final page.
            paginateOfflineDocuments(
                projectId,
                20
            )
                .flatMap { documents ->
                    logDebug("Loaded page of " + documents.size + " offline documents (meta data)")

                    // flatMapSingle may run the upserts of one page concurrently, and toList waits
                    // until all of them have finished.
                    Observable.fromIterable(documents)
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
        documentKey: String,
        documentId: String
    ): Completable {
        return documentsRemoteResource.removeDocument(
            projectId,
            documentKey,
            documentId
        )
    }

    override fun linkDocument(projectId: String, folderId: String, documentId: String): Completable {
        return documentsRemoteResource.copyDocument(projectId, folderId, documentId)
    }

    /**
     * Fetch a page of offline documents from the remote server, for one project or for all of the user's projects.
     */
    private fun fetchUserRemoteOfflineDocuments(
        projectId: String?,
        page: Int,
        pageSize: Int
    ): Single<List<DocumentNodeDetails>> {
        // A null project id asks for offline documents across all projects instead of one
        // project's page.
        val request = if (projectId == null) {
            documentsRemoteResource.listDocumentDetails(page, pageSize)
        } else {
            documentsRemoteResource.getDocumentDetailsPage(
                projectId,
                page,
                pageSize
            )
        }

        return request
            .map { envelope -> envelope.data ?: emptyList() }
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
        // The envelope must carry details, since a null data field fails with the non-null
        // assertion. The web URL is copied from the envelope's meta onto the details before they
        // are emitted.
        return documentsRemoteResource.getDocumentDetails(
            projectId,
            documentKey,
            documentId,
            isExternal
        )
            .map { (meta, details) ->
                details!!.webUrl = meta?.webURL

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
        // An empty project Maybe makes the whole result empty, which getDocumentDetails treats as
        // "fall back to the cache". Only when the project's offline flag is true and the document
        // itself is offline-enabled is the document upserted and downloaded. Otherwise the server
        // details are returned as they are.
        logDebug("Loading document details from remote")

        // The locally stored project (ProjectsApi.getProjectByName reads the project row by id
        // and user id) tells whether documents may be saved in the database.
        return projectsRepository.getProjectByName(projectId, userId)
            .map { project -> project.isAvailableOffline == true }
            .flatMap { canSaveDocumentInDatabase ->
                documentsRemoteResource.getDocumentDetails(
                    projectId,
                    documentKey,
                    documentId,
                    isExternal
                )
                    .map { (meta, details) ->
                        details!!.webUrl = meta?.webURL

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
                                    // The download uses an entity rebuilt from the server details,
                                    // not the upsert result, so the URLs passed to the downloads
                                    // are the ones the server returned. The emitted details carry
                                    // the local paths written by the downloads.
                                    downloadAllImages(
                                        buildDocumentEntity(
                                            document,
                                            userId,
                                            projectId,
                                            true
                                        )
                                    )
                                }
                                .map { it.document }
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
        // A row counts as incomplete when its stored details report isEmpty(). At most one work
        // request is created per call, however many rows are incomplete.
        val incompleteDocuments = documents.filter { it.document.isEmpty() }

        if (incompleteDocuments.isNotEmpty()) {
            workManagerService.createDocumentRequest(UpdateOfflineDocumentsRequest(projectId))
        }

        return documents - incompleteDocuments
    }

    private fun loadAllOfflineEntities(): Single<List<DocumentEntity>> {
        return documentsDao.findAllByOrganization(usersRepository.userId)
    }

    private fun loadProjectOfflineEntities(projectId: String): Single<List<DocumentEntity>> {
        return documentsDao.findAll(
            projectId,
            usersRepository.userId
        )
    }

    private fun loadLocalDocumentDetails(
        userId: String,
        projectId: String,
        documentKey: String
    ): Maybe<DocumentNodeDetails> {
        logDebug("Loading document details from DB")

        Objects.requireNonNull(documentKey, "documentKey is null")

        return documentsDao.findFirst(
            projectId,
            userId,
            documentKey
        )
            .map {
                // The cached copy keeps its other permissions, such as view and move. Upload,
                // issue creation, comment editing, rename, type change and both remove permissions
                // are set to false. A null bundle stays null.
                val permissionsBundle = it.document.permissionsBundle?.copy(
                    canUpload = false,
                    canAddIssue = false,
                    canEditComment = false,
                    canRename = false,
                    canChangeType = false,
                    canRemove = false,
                    canRemoveAllVersions = false
                )

                it.document.copy(permissionsBundle = permissionsBundle)
            }
    }

    // True when the original file has a local path that no longer exists on disk
    private fun isOriginalFileMissing(entity: DocumentEntity): Boolean {
        val originalUri = entity.document.original?.url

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
        // Pages start at 1 and recurse until a page returns fewer than pageSize items. Each page
        // is emitted before the next is requested. With pageSize 20 and results of 20, 20 and 7
        // items, three lists are emitted. A total of exactly 40 gives a third, empty list.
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
        // details.key must be non-null, or the assertion throws before any query. The lookup
        // result decides the path. A row with a different id is marked DELETED_META and the new
        // entity is inserted without files. A row with the same id has its local files renamed
        // onto the new entity, which is then inserted with a fresh update time.
        return documentsDao.findOne(
            projectId,
            userId,
            details.key!!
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
                            updateAt = time,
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
                        documentsDao.insert(
                            updatedEntity.copy(
                                updateAt = time
                            )
                        )
                            .andThen(updatedEntity.toSingle())
                    }
            }
            .onErrorResumeNext { error: Throwable ->
                logInfo(error)

                // Any error in the lookup, rename or inserts, including a lookup that finds no
                // row, ends here. A new row is built with the offline flag false, so its createdAt
                // is now and its updatedAt is null, and it is inserted as the result.
                val entity = buildDocumentEntity(
                    details,
                    userId,
                    projectId,
                    false
                )

                documentsDao.insert(entity)
                    .andThen(entity.toSingle())
            }
    }

    private fun buildDocumentEntity(
        details: DocumentNodeDetails,
        userId: String,
        projectId: String,
        isAvailableOffline: Boolean
    ): DocumentEntity {
        // createdAt and updatedAt depend on the flag: offline rows keep the server's createdAt and
        // get "now" (UTC) as updatedAt, while other rows get "now" as createdAt and no updatedAt.
        val time = DateTime.now(DateTimeZone.UTC)
        val createdAt = if (isAvailableOffline) details.createdAt else time
        val updatedAt = if (isAvailableOffline) time else null

        // Key, name and the original's extension are required, and a null in any of them throws.
        // The file name is derived from the key: key "abc" gives "document_abc", so the original
        // is stored as document_abc.pdf for a PDF. Every new row starts as PENDING_DOWNLOAD.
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
        // The entity returned by each rename step feeds the next, in the order original,
        // thumbnail, large. The result therefore carries every local path that was found and
        // moved.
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
        val oldFileName = oldEntity.fileName + "." + oldEntity.extension
        val newFileName = newEntity.fileName + "." + newEntity.extension

        // defer makes the existence check and the rename run on subscription rather than when the
        // Single is built. The original lives in the downloads directory under fileName.extension.
        return Single.defer {
            val downloadsDirectory = originalsDirectory()

            val oldFile = File(downloadsDirectory, oldFileName)

            if (oldFile.exists()) {
                val newFile = File(downloadsDirectory, newFileName)

                // The result of renameTo is not checked, so the new path is recorded even if the
                // move did not happen.
                oldFile.renameTo(newFile)

                val localUrl = "file://" + newFile.path

                newEntity.copy(
                    document = newEntity.document
                        .copy(
                            original = newEntity.document
                                .original?.copy(
                                    localUrl,
                                    FileStatus.DONE
                                )
                        )
                ).toSingle()
            } else {
                // When no old file exists, the new entity is passed on to the next step unchanged.
                newEntity.toSingle()
            }
        }
    }

    private fun updateDocumentLargeImage(
        oldEntity: DocumentEntity,
        newEntity: DocumentEntity
    ): Single<DocumentEntity> {
        // Large and thumbnail file names here use the entity's extension, which comes from the
        // original file, not the extension of the image itself.
        val oldFileName = oldEntity.fileName + "_large." + oldEntity.extension
        val newFileName = newEntity.fileName + "_large." + newEntity.extension

        return Single.defer {
            val imagesDirectory = imagesDirectory()

            val oldFile = File(imagesDirectory, oldFileName)

            if (oldFile.exists()) {
                val newFile = File(imagesDirectory, newFileName)

                oldFile.renameTo(newFile)

                val localUrl = "file://" + newFile.path

                newEntity.copy(
                    document = newEntity.document
                        .copy(
                            large = newEntity.document
                                .large?.copy(
                                    localUrl,
                                    FileStatus.DONE
                                )
                        )
                ).toSingle()
            } else {
                newEntity.toSingle()
            }
        }
    }

    private fun updateDocumentThumbnailImage(
        oldEntity: DocumentEntity,
        newEntity: DocumentEntity
    ): Single<DocumentEntity> {
        val oldFileName = oldEntity.fileName + "_thumbnail." + oldEntity.extension
        val newFileName = newEntity.fileName + "_thumbnail." + newEntity.extension

        return Single.defer {
            val imagesDirectory = imagesDirectory()

            val oldFile = File(imagesDirectory, oldFileName)

            if (oldFile.exists()) {
                val newFile = File(imagesDirectory, newFileName)

                oldFile.renameTo(newFile)

                val localUrl = "file://" + newFile.path

                newEntity.copy(
                    document = newEntity.document
                        .copy(
                            thumbnail = newEntity.document
                                .thumbnail?.copy(
                                    localUrl,
                                    FileStatus.DONE
                                )
                        )
                ).toSingle()
            } else {
                newEntity.toSingle()
            }
        }
    }

    // Originals of offline documents: <download dir>/Fieldbook/Download
    private fun originalsDirectory(): File =
        File(File(storageManager.downloadDir, "Fieldbook"), Directory.DOWNLOAD.directoryName)

    // Thumbnail and large images of offline documents, in private storage
    private fun imagesDirectory(): File =
        File(storageManager.thumbnailDir, PrivateDirectory.IMAGES.directoryName).apply { mkdirs() }

    /**
     * A missing file makes delete return false, which is ignored, so the Completable still
     * completes.
     */
    private fun deleteFile(uri: String): Completable =
        Completable.fromAction { File(uri.removePrefix("file://")).delete() }

    // ProjectsApi.getProjectDate(projectId, userId) reads the project's documents update time
    private fun projectDocumentsUpdateDate(projectId: String, userId: String): Maybe<DateTime> =
        projectsRepository.getProjectDate(projectId, userId)

    // ProjectsApi.renameProject(projectId, userId) stores "now" as the project's documents update time
    private fun markProjectDocumentsUpdated(projectId: String, userId: String): Completable =
        projectsRepository.renameProject(projectId, userId)

    /**
     * The two positional nulls and two falses fill DocumentNode fields that the details do not
     * supply. Permissions are copied field by field, with canAddIssue becoming canCreateIssue and
     * the two offline-available flags mapped to their renamed counterparts.
     */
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
            isAvailableOffline = details.isAvailableOffline,
            isFavorite = details.isFavorite,
            permissionsBundle = details.permissionsBundle?.let { permissions ->
                DocumentNodePermissionsBundle(
                    canRemove = permissions.canRemove,
                    canRemoveAllVersions = permissions.canRemoveAllVersions,
                    canMove = permissions.canMove,
                    canRename = permissions.canRename,
                    canUpload = permissions.canUpload,
                    canView = permissions.canView,
                    canChangeType = permissions.canChangeType,
                    canCreateForms = permissions.canCreateForms,
                    canEditForms = permissions.canEditForms,
                    canCreateIssue = permissions.canAddIssue,
                    canAddDocumentToAvailableOffline = permissions.canAddDocumentToOfflineAvailable,
                    canRemoveDocumentFromAvailableOffline = permissions.canRemoveDocumentFromOfflineAvailable
                )
            },
            submittalStatus = details.submittal?.status
        )
}
