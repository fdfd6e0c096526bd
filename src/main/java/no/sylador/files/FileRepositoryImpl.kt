/*
 * Wraps the files remote API as Rx streams for printed form and document downloads, raw URL
 * downloads, SAS creation, blob upload, upload-status updates, and listing and deleting resource
 * images. The image upload path runs getFileSas, then uploadFile to the returned URL, then
 * updateUploadStatus, and finally emits the SAS; getImage wraps that path to build an UPLOADED
 * FileImage. getFileImage fetches a large SAS and, when the server sends no permissions, builds
 * them from the project's role mask through the permission policy. No mutable state is kept, and
 * most nullable ids are turned into empty strings before they reach the API.
 */
package no.sylador.files

import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import no.sylador.remote.files.FilesApi
import no.sylador.blobs.PermissionPolicy
import no.sylador.projects.impl.ProjectsApi
import no.sylador.domain.repository.files.model.CompletableItemImageUploadRequest
import no.sylador.domain.repository.files.model.FileExtension
import no.sylador.domain.repository.files.model.FileImage
import no.sylador.domain.repository.files.model.FileResourceType
import no.sylador.domain.repository.files.model.FileSas
import no.sylador.domain.repository.files.model.FileSasCategory
import no.sylador.domain.repository.files.model.FileSasRequest
import no.sylador.domain.repository.files.model.FileStatus
import no.sylador.domain.repository.files.model.FileUploadStatusRequest
import no.sylador.domain.repository.files.model.ResourceImage
import no.sylador.domain.repository.files.model.UploadStatus
import no.sylador.domain.repository.files.model.toRemoteFileResourceType
import no.sylador.domain.repository.files.model.toRemoteFileSasRequest
import no.sylador.domain.repository.files.model.toRemoteFileUploadStatusRequest
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * Files, SAS uploads and images (remote `/files…`, form/document print endpoints).
 */
class FileRepositoryImpl(
    private val filesRemoteDataSource: FilesApi,
    private val permissionsBundleMapper: PermissionPolicy,
    private val projectsRepository: ProjectsApi
) : FileService {

    override fun downloadFile(
        projectId: String,
        formId: String
    ): Single<ResponseBody> = filesRemoteDataSource.printForm(projectId, formId)

    /**
     * A null file id is sent as an empty string and a null request as a default
     * FileUploadStatusRequest, so the remote call is made in every case.
     */
    override fun updateUploadStatus(
        fileId: String?,
        request: FileUploadStatusRequest?
    ): Completable =
        filesRemoteDataSource.updateUploadStatus(
            fileId = fileId.orEmpty(),
            uploadStatusRequest = (request ?: FileUploadStatusRequest()).toRemoteFileUploadStatusRequest()
        )

    override fun downloadFileById(url: String): Single<ResponseBody> =
        filesRemoteDataSource.downloadFromUrl(url)

    override fun downloadImage(
        projectId: String,
        documentId: String
    ): Single<ResponseBody> = filesRemoteDataSource.printDocument(projectId, documentId)

    override fun getResourceImages(
        resourceType: FileResourceType,
        resourceId: String?,
        radius: Int?,
        centralImageKey: String?
    ): Single<List<ResourceImage>> {
        // The converted type may be null, in which case an empty resource type string is sent.
        val type = resourceType.toRemoteFileResourceType()
        // The mapper returns null when the envelope has no data; the map turns that into an empty
        // list so subscribers never receive null.
        return filesRemoteDataSource.getFiles(
            resourceType = type?.value.orEmpty(),
            resourceId = resourceId.orEmpty(),
            radius = radius,
            centralImageKey = centralImageKey.orEmpty()
        )
            .map { ResourceImageListMapper.apply(it) ?: emptyList() }
    }

    override fun uploadFile(
        uploadUrl: String?,
        filePath: String?,
        mimeType: String?
    ): Completable {
        // filePath must be non-null: the !! throws as soon as this method is called, before any
        // Completable is returned.
        val fileToPost = File(filePath!!)
        // A null mime type falls back to application/octet-stream, and the body streams the file
        // contents from disk.
        val requestFile = RequestBody.create(MediaType.parse(mimeType ?: "application/octet-stream"), fileToPost)
        // x-ms-blob-type set to BlockBlob tells Azure Blob Storage to store the body as a block
        // blob, while length and type are read from the request body built above.
        val metadata = mapOf(
            Pair("Content-Length", requestFile.contentLength().toString()),
            Pair("Content-Type", requestFile.contentType().toString()),
            Pair("x-ms-blob-type", "BlockBlob")
        )
        // A null upload URL is passed as an empty string.
        return filesRemoteDataSource.uploadToUrl(
            url = uploadUrl.orEmpty(),
            body = requestFile,
            headersMap = metadata
        )
    }

    /**
     * Single.just defers the upload until subscription. Because the mime type defaults to
     * application/octet-stream here, uploadImage always takes its upload branch, never the branch
     * that returns only the SAS.
     */
    override fun getImage(
        completableItemImageUploadRequest: CompletableItemImageUploadRequest,
        profileImageId: String?
    ): Single<FileImage> =
        Single.just(completableItemImageUploadRequest).flatMap {
            // profileImageId becomes the SAS request's resourceId, and the request's
            // completable-item id is passed as refId, which uploadImage places by category.
            uploadImage(
                projectId = it.projectId,
                refId = it.completableItemInProjectId,
                filePath = it.path,
                fileExtension = it.fileExtension,
                mimeType = it.mimeType ?: "application/octet-stream",
                type = it.fileSasCategory,
                resourceId = profileImageId
            ).map {
                // The key comes from the SAS response's fileKey, and the extension comes from
                // the original request, not from the server.
                FileImage(
                    null,
                    status = FileStatus.UPLOADED,
                    extension = completableItemImageUploadRequest.fileExtension,
                    key = it.fileKey
                )
            }
        }

    /**
     * Fetches the large SAS for the key, using an empty string if the key is null, and then loads
     * the project so its role mask is available. The project lookup runs even when the image
     * already carries permissions.
     */
    override fun getFileImage(
        projectId: String,
        fileKey: String?,
        authorId: String?
    ): Single<FileImage> =
        filesRemoteDataSource.getLargeSas(fileKey.orEmpty())
            .map(FileImagePageMapper)
            .flatMap { envelope ->
                projectsRepository.getProject(projectId)
                    .map { project ->
                        var image = envelope.data
                        // files without permissions get them from the project's roles
                        if (image?.permissionsBundle == null) {
                            // Both the project's role mask and the author go to the policy,
                            // which builds the fallback bundle.
                            val bundle = permissionsBundleMapper.fileImagePermissions(
                                project.rolesBitMask(),
                                authorId
                            )
                            // copy keeps every other field of the image; when image is null the
                            // result stays null.
                            image = image?.copy(permissionsBundle = bundle)
                        }
                        // When the envelope had no data, a default FileImage is emitted instead of
                        // an error.
                        image ?: FileImage()
                    }
                    .toSingle()
            }

    override fun deleteResourceImage(
        resourceId: String?,
        fileKey: String?,
        resourceType: FileResourceType?
    ): Completable =
        filesRemoteDataSource.deleteFile(
            fileKey = fileKey.orEmpty(),
            resourceId = resourceId.orEmpty(),
            resourceType = resourceType?.toRemoteFileResourceType()?.value.orEmpty()
        )

    /**
     * Builds a SAS request and asks the server for it. When a mime type is given, the method
     * uploads the file and marks it as uploaded before emitting the SAS; with a null mime type
     * only the SAS is returned and no file is read.
     */
    override fun uploadImage(
        projectId: String?,
        refId: String?,
        filePath: String?,
        fileExtension: FileExtension?,
        mimeType: String?,
        type: FileSasCategory?,
        resourceId: String?
    ): Single<FileSas> {
        // Only milestone and checklist-item photos carry the ref id, each in its own field;
        // every other category, including null, drops it.
        val fileRequest = when (type) {
            FileSasCategory.PROJECT_MILESTONE_PHOTO -> FileSasRequest(
                projectId = projectId,
                extension = fileExtension,
                category = type,
                milestoneInProjectId = refId,
                resourceId = resourceId
            )
            FileSasCategory.PROJECT_CHECKLIST_ITEM_PHOTO -> FileSasRequest(
                projectId = projectId,
                extension = fileExtension,
                category = type,
                checklistItemInProjectId = refId,
                resourceId = resourceId
            )
            else -> FileSasRequest(
                projectId = projectId,
                extension = fileExtension,
                category = type,
                resourceId = resourceId
            )
        }

        // The steps run strictly in order: the upload status is set only after the blob upload
        // completes, and an error in either step fails the Single without emitting the SAS.
        return getFileSas(fileRequest).flatMap { sas ->
            if (mimeType == null) {
                Single.just(sas)
            } else {
                uploadFile(sas.uploadUrl, filePath, mimeType)
                    .andThen(
                        updateUploadStatus(
                            sas.fileId,
                            FileUploadStatusRequest(UploadStatus.UPLOADED)
                        ).andThen(Single.just(sas))
                    )
            }
        }
    }

    /**
     * FileSasPageMapper is applied with flatMap because it returns a SingleSource; an envelope
     * without data makes it throw, and that surfaces as an error of this Single.
     */
    override fun getFileSas(
        request: FileSasRequest
    ): Single<FileSas> =
        filesRemoteDataSource.createSas(request.toRemoteFileSasRequest()).flatMap(FileSasPageMapper)
}
