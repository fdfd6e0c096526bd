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

class FileRepositoryImpl(
    private val filesRemoteDataSource: FilesApi,
    private val permissionsBundleMapper: PermissionPolicy,
    private val projectsRepository: ProjectsApi
) : FileService {

    override fun downloadFile(
        projectId: String?,
        recordId: String?
    ): Single<ResponseBody> = filesRemoteDataSource.printForm(projectId, recordId)

    override fun updateUploadStatus(
        id: String?,
        status: FileUploadStatusRequest?
    ): Completable =
        filesRemoteDataSource.updateUploadStatus(
            id = id,
            request = status?.toRemoteFileUploadStatusRequest()
        )

    override fun downloadFileById(url: String): Single<ResponseBody> =
        filesRemoteDataSource.downloadFromUrl(url)

    override fun downloadImage(
        projectId: String?,
        recordId: String?
    ): Single<ResponseBody> = filesRemoteDataSource.printDocument(projectId, recordId)

    override fun getResourceImages(
        resourceType: FileResourceType,
        resourceId: String?,
        limit: Int?,
        cursor: String?
    ): Single<List<ResourceImage>> {
        val type = resourceType.toRemoteFileResourceType()
        return filesRemoteDataSource.getFiles(
            resourceType = type?.value,
            resourceId = resourceId,
            limit = limit,
            cursor = cursor
        )
            .map(ResourceImageListMapper)
    }

    override fun uploadFile(
        uploadUrl: String?,
        file: String?,
        mediaType: String
    ): Completable {
        // File(String) throws NullPointerException on a null path, so a null file fails here,
        // before any request is built.
        val fileToPost = File(file)
        // The body streams the file when sent, but contentLength() reads the file's size now, so
        // the file must exist at this point.
        val requestFile = RequestBody.create(MediaType.parse(mediaType), fileToPost)
        // Azure Blob Storage Put Blob requires x-ms-blob-type; BlockBlob uploads the whole file in
        // one request.
        val metadata = mapOf(
            Pair("Content-Length", requestFile.contentLength().toString()),
            Pair("Content-Type", requestFile.contentType().toString()),
            Pair("x-ms-blob-type", "BlockBlob")
        )
        return filesRemoteDataSource.uploadToUrl(
            url = uploadUrl,
            requestBody = requestFile,
            options = metadata
        )
    }

    override fun getImage(
        completableItemImageUploadRequest: CompletableItemImageUploadRequest,
        profileImageId: String?
    ): Single<FileImage> =
        Single.just(completableItemImageUploadRequest).flatMap {
            uploadImage(
                projectId = it.projectId,
                resource = it.completableItemInProjectId,
                filePath = it.path,
                fileExtension = it.fileExtension,
                mimeType = it.mimeType,
                fileSasCategory = it.fileSasCategory,
                resourceId = profileImageId
            ).map {
                // The fileId comes from the SAS response's fileKey, and the extension comes from
                // the original request, not from the server.
                FileImage(
                    null,
                    fileStatus = FileStatus.UPLOADED,
                    extension = completableItemImageUploadRequest.fileExtension,
                    fileId = it.fileKey
                )
            }
        }

    override fun getFileImage(
        projectId: String,
        fileId: String?,
        rolesBitMask: String?
    ): Single<FileImage> =
        filesRemoteDataSource.largeImage(fileId)
            .map(FileImagePageMapper)
            .flatMap { envelope ->
                projectsRepository.getProject(projectId).map { project ->
                    var image = envelope.payload
                    // files without permissions get them from the project's roles
                    if (image?.permissionsBundle == null) {
                        // Both the project's role mask and the caller's rolesBitMask go to the
                        // policy, which builds the fallback bundle.
                        val bundle = permissionsBundleMapper.fileImagePermissions(
                            project.rolesBitMask(),
                            rolesBitMask
                        )
                        // A null payload stays null here, so no bundle is attached.
                        image = image?.copy(permissionsBundle = bundle)
                    }
                    image
                }.toSingle()
            }

    override fun deleteResourceImage(
        resourceId: String?,
        id: String?,
        type: FileResourceType?
    ): Completable =
        filesRemoteDataSource.deleteFile(
            resourceId = resourceId,
            imageId = id,
            resourceType = type?.toRemoteFileResourceType()?.value
        )

    override fun uploadImage(
        projectId: String?,
        resource: String?,
        filePath: String?,
        fileExtension: FileExtension?,
        mimeType: String?,
        fileSasCategory: FileSasCategory?,
        resourceId: String?
    ): Single<FileSas> {
        // Only milestone and checklist-item photos carry the resource id, each in its own field;
        // every other category, including null, drops resource.
        val fileRequest = when (fileSasCategory) {
            FileSasCategory.PROJECT_MILESTONE_PHOTO -> FileSasRequest(
                projectId = projectId,
                fileExtension = fileExtension,
                fileSasCategory = fileSasCategory,
                projectMilestoneId = resource,
                resourceId = resourceId
            )
            FileSasCategory.PROJECT_CHECKLIST_ITEM_PHOTO -> FileSasRequest(
                projectId = projectId,
                fileExtension = fileExtension,
                fileSasCategory = fileSasCategory,
                projectChecklistItemId = resource,
                resourceId = resourceId
            )
            else -> FileSasRequest(
                projectId,
                fileExtension,
                fileSasCategory,
                resourceId
            )
        }

        // The SAS must come first because it supplies both the upload URL and the fileId. The
        // status is set to UPLOADED only after the upload completes, and the SAS is emitted only
        // after both steps succeed. A failed upload skips the status update.
        return fileSas(fileRequest).flatMap { sas ->
            if (mimeType == null) {
                // With no mimeType, nothing is uploaded and no status is changed; the caller gets
                // the SAS alone.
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

    override fun fileSas(
        fileSas: FileSasRequest
    ): Single<FileSas> =
        filesRemoteDataSource.fileSas(fileSas.toRemoteFileSasRequest()).flatMap(FileSasPageMapper)
}
