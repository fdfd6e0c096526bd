/*
 * Uploads documents queued in a local database to the server and records each step's progress back
 * in that database. uploadAndCreateDocument is the shared pipeline. It loads the record by id,
 * requests a SAS for the upload and saves the record as UPLOADING with the returned fileId. It
 * then uploads the local file, reports the file as uploaded and runs the caller's create request.
 * Finally it saves the record as UPLOADED with the returned key and deletes the local file.
 * fetchDocumentDetails and refreshDocumentDetails differ only in that create request, while
 * removeDocument and markDocumentFailed just rewrite the stored status through
 * updateDocumentStatus.
 */
package no.sylador.domain.service.create_document_service

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import timber.log.Timber
import no.sylador.core.extensions.getMimeType
import no.sylador.data.mapper.envelope.DocumentsRepository
import no.sylador.files.FileService
import no.sylador.domain.data.local.sylador_database_deprecated.create_document.model.CreateDocumentStatus
import no.sylador.domain.data.local.sylador_database_deprecated.create_document.model.DocumentCreateModel
import no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao.DocumentCreateRxDao
import no.sylador.domain.repository.documents.model.CreateDocumentMeta
import no.sylador.domain.repository.documents.model.DocumentNodeDetails
import no.sylador.domain.repository.documents.model.NewDocumentRevision
import no.sylador.domain.repository.files.model.FileSasRequest
import no.sylador.domain.repository.files.model.FileUploadStatusRequest
import no.sylador.domain.repository.files.model.UploadStatus
import no.sylador.domain.repository.files.model.toFileExtension
import no.sylador.domain.repository.files.model.toFileSasCategory
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.manager.photo.PhotoStorage
import no.sylador.util.Directory
import retrofit2.HttpException
import java.io.File
import java.io.FileNotFoundException
import java.net.ConnectException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * Holds no mutable state of its own: every call rereads the record by id, so progress lives only
 * in the stored DocumentCreateModel.
 */
class CreateDocumentServiceImpl(
    private val createDocumentDataSource: DocumentCreateRxDao,
    private val documentsRemoteResource: DocumentsRepository,
    private val filesRepository: FileService,
    private val storageManager: PhotoStorage
) : CreateDocumentService {

    /**
     * Builds the target as thumbnailDir/CREATE_DOCUMENTS/name.extension, taking the extension from
     * the source; name "r1" and source "p.png" give "r1.png". It creates the directories and an
     * empty target file before storageManager.moveFile transfers the content.
     */
    private fun copyToCreateDocumentsDir(file: File, name: String): File {
        val tempPhotosDir = File(storageManager.thumbnailDir, Directory.CREATE_DOCUMENTS.directoryName)
        tempPhotosDir.mkdirs()

        val newName = "$name.${file.extension}"

        val destinationFile = File(tempPhotosDir, newName)
        // The boolean result is ignored, so a target file that already exists is left for moveFile
        // to handle.
        destinationFile.createNewFile()

        storageManager.moveFile(file.path, destinationFile.path)

        return destinationFile
    }

    /**
     * Each step is a chained flatMap, so a step starts only after the previous one emits. Any
     * error ends the chain; if it comes after the first insert, the stored record keeps status
     * UPLOADING and the SAS fileId. createRequest receives the record with fileId already set.
     */
    private fun uploadAndCreateDocument(
        id: Long,
        createRequest: (DocumentCreateModel) -> Single<Envelope<DocumentNodeDetails, CreateDocumentMeta>>
    ): Observable<DocumentNodeDetails> {
        return createDocumentDataSource.getById(id)
            .toObservable()
            .flatMap { doc ->
                if (doc.createDocumentStatus == CreateDocumentStatus.UPLOADED) {
                    // Logging is guarded by treeCount so the message strings are built only when a
                    // Timber tree is planted.
                    if (Timber.treeCount() > 0) {
                        Timber.d("id: $id document is already uploaded so skip")
                    }
                    // skip uploading if doc is already uploaded
                    return@flatMap Observable.just(
                        DocumentNodeDetails(id = "-1", key = "-1")
                    )
                }

                // This branch is reached only for records not yet UPLOADED, so a repeated call
                // after success neither uploads nor creates twice. Callers get a placeholder with
                // id and key "-1" instead.
                Observable.just(doc)
                    .flatMap { document ->
                        val getFileSasRequest = FileSasRequest(
                            projectId = document.projectId,
                            extension = document.resolveDocumentFile().toFileExtension(),
                            category = document.documentFileCategory?.toFileSasCategory(),
                            resourceId = document.resourceId
                        )


                        if (Timber.treeCount() > 0) {
                            Timber.d("id: $id Get file sas for document $document\n with request $getFileSasRequest")
                        }

                        // The SAS result is paired with the record so later steps have both its
                        // fileId and uploadUrl.
                        filesRepository
                            .getFileSas(getFileSasRequest)
                            .toObservable()
                            .map { sas -> sas to document }
                    }
                    .flatMap { (sas, document) ->
                        document.createDocumentStatus = CreateDocumentStatus.UPLOADING
                        // Saving UPLOADING and fileId before the transfer means the stored record
                        // already points at the server file if the upload then fails.
                        document.fileId = sas.fileId

                        if (Timber.treeCount() > 0) {
                            Timber.d("id: $id Update document $document\n with values $document")
                        }
                        createDocumentDataSource
                            .insert(document)
                            .toObservable()
                            .map { updatedDocument -> sas to updatedDocument }
                    }
                    .flatMap { (sas, updatedDocument) ->
                        val file = updatedDocument.resolveDocumentFile()
                        // When no MIME type can be derived from the file, for example a file
                        // without an extension, it is sent as "image/jpg".
                        val mediaType = file.getMimeType() ?: "image/jpg"

                        if (Timber.treeCount() > 0) {
                            Timber.d("id: $id Upload document $updatedDocument\n with file $file\n and media type\n $mediaType")
                        }

                        // uploadFile completes without a value; toSingle { true } turns that
                        // completion into an emission so the pair can flow on.
                        filesRepository
                            .uploadFile(
                                sas.uploadUrl,
                                file.path,
                                mediaType
                            )
                            .toSingle { true }
                            .map { sas to updatedDocument }
                            .toObservable()
                    }
                    .flatMap { (sas, document) ->
                        val updateUploadStatusRequest = FileUploadStatusRequest(UploadStatus.UPLOADED)

                        if (Timber.treeCount() > 0) {
                            Timber.d("id: $id Update document status for file id ${sas.fileId} with request $updateUploadStatusRequest")
                        }
                        // The file is reported as uploaded under sas.fileId before any document or
                        // revision that references that fileId is created.
                        filesRepository
                            .updateUploadStatus(
                                sas.fileId,
                                updateUploadStatusRequest
                            )
                            .toSingle { true }
                            .map { document }
                            .toObservable()
                    }
                    .flatMap { document ->
                        if (Timber.treeCount() > 0) {
                            Timber.d("id: $id Create or update document $document")
                        }

                        // The envelope is destructured and meta is unused. details may be null,
                        // which is why the key is read with ?. below and documentKey can end up
                        // null.
                        createRequest(document)
                            .toObservable()
                            .map { (meta, details) ->
                                if (Timber.treeCount() > 0) {
                                    Timber.d("id: $id Document details $details")
                                }

                                document to details
                            }
                    }
                    .flatMap { (document, details) ->
                        document.createDocumentStatus = CreateDocumentStatus.UPLOADED
                        document.documentKey = details?.key

                        if (Timber.treeCount() > 0) {
                            Timber.d("id: $id Update document $document\n with values $document")
                        }
                        createDocumentDataSource
                            .insert(document)
                            .toObservable()
                            .map { it to details }
                    }
                    .map { (document, details) ->
                        val file = document.resolveDocumentFile()
                        // The delete result is only logged and never fails the chain. Because the
                        // record was already saved as UPLOADED, a leftover file does not cause a
                        // re-upload.
                        val isSuccess = file.delete()

                        if (Timber.treeCount() > 0) {
                            Timber.d("id: $id Remove document file $file isSuccess = $isSuccess")
                        }

                        details
                    }
            }
    }


    /**
     * A read-modify-write of the status only; the observable emits whatever insert returns.
     */
    private fun updateDocumentStatus(id: Long, status: CreateDocumentStatus): Observable<DocumentCreateModel> {
        return createDocumentDataSource
            .getById(id)
            .toObservable()
            .flatMap {
                it.createDocumentStatus = status
                createDocumentDataSource.insert(it).toObservable()
            }
    }

    // Copies the local file into the documents directory when the stored file is missing
    private fun DocumentCreateModel.resolveDocumentFile(): File {
        // The expected location is thumbnailDir/CREATE_DOCUMENTS/resourceFileName, the same
        // directory that copyToCreateDocumentsDir writes into.
        val dir = storageManager.thumbnailDir
        val documentsDir = File(dir, Directory.CREATE_DOCUMENTS.directoryName)
        val documentFile = File(documentsDir, resourceFileName)

        // A document file missing from CREATE_DOCUMENTS is rebuilt from sourceFilePath under
        // resourceId. resourceId must then be non-null, or the !! throws.
        return if (!documentFile.exists() && documentFile.length() == 0L && sourceFilePath != null) {
            val tempDocument = File(sourceFilePath)
            // The rebuilt file is named from resourceId plus the source's extension; resourceId
            // "r1" and source "/tmp/p.png" give CREATE_DOCUMENTS/r1.png.
            val newPhotoFile = copyToCreateDocumentsDir(tempDocument, resourceId!!)

            newPhotoFile
        } else {
            // Also returned when sourceFilePath is null, in which case the file may not exist.
            documentFile
        }
    }

    /**
     * shouldNotify is sent to the server with the new document.
     */
    override fun fetchDocumentDetails(id: Long, shouldNotify: Boolean): Observable<DocumentNodeDetails> {
        if (Timber.treeCount() > 0) {
            Timber.d("Create document with id: $id")
        }
        // Creates a new document in projectId and folderId using the uploaded fileId; the last
        // argument is passed as null.
        return uploadAndCreateDocument(id) { document ->
            documentsRemoteResource.createDocument(
                document.projectId,
                document.documentName,
                document.fileId,
                document.folderId,
                shouldNotify,
                null
            )
        }
    }

    override fun removeDocument(id: Long): Completable {
        // Only the stored status changes to CANCELED; the local file and any server-side file are
        // left as they are.
        return Completable.fromObservable(updateDocumentStatus(id, CreateDocumentStatus.CANCELED))
    }

    override fun markDocumentFailed(id: Long, e: Exception): Completable {
        if (Timber.treeCount() > 0) {
            Timber.d("Error occurred when creating document with id: $id")
        }


        // Network and HTTP failures (HttpException, UnknownHostException, SSLException,
        // ConnectException) map to WARNING, while every other exception maps to ERROR. For
        // example, a ConnectException gives WARNING and an IllegalStateException gives ERROR. The
        // FileNotFoundException branch gives the same result as else.
        val errorStatus = when (e) {
            is HttpException -> CreateDocumentStatus.WARNING
            is UnknownHostException -> CreateDocumentStatus.WARNING
            is SSLException -> CreateDocumentStatus.WARNING
            is ConnectException -> CreateDocumentStatus.WARNING
            is FileNotFoundException -> CreateDocumentStatus.ERROR
            else -> CreateDocumentStatus.ERROR
        }
        return Completable.fromObservable(updateDocumentStatus(id, errorStatus))
    }

    /**
     * document.documentKey is read from the stored record, where the pipeline writes it after a
     * successful create.
     */
    override fun refreshDocumentDetails(id: Long, shouldNotify: Boolean): Observable<DocumentNodeDetails> {
        if (Timber.treeCount() > 0) {
            Timber.d("Create new document revision with id: $id")
        }
        // Adds a revision to the existing document documentKey instead of creating a new one, with
        // its comment.
        return uploadAndCreateDocument(id) { document ->
            documentsRemoteResource.createDocumentRevision(
                document.projectId,
                document.documentKey,
                NewDocumentRevision(
                    comment = document.documentComment,
                    fileId = document.fileId,
                    shouldNotify = shouldNotify
                )
            )
        }
    }

    /**
     * Writes a debug line when a tree is planted and changes nothing else.
     */
    override fun cancelDocument(id: Long) {
        if (Timber.treeCount() > 0) {
            Timber.d("Added document with id: $id")
        }
    }

}
