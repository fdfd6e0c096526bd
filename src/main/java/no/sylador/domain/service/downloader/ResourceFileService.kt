/*
 * Downloads a requested resource, saves it on the device and reports its Uri with metadata.
 * download first turns a ResourceFileRequest into a ResourceFile through resolveResourceFile,
 * which fetches a url for document, report and image requests. It then streams the response body
 * into the shared Downloads collection or into the photo directory, chosen by SDK level and
 * forceFiles. The saved Uri is read back through FileMetadataReader, and errors along the chain
 * come out as failure results, not as an error signal.
 */
package no.sylador.domain.service.downloader

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.FileProvider

import io.reactivex.Single

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

import no.sylador.App
import no.sylador.core.extensions.StatusCode
import no.sylador.core.extensions.getStatusCode
import no.sylador.core.extensions.toSingle
import no.sylador.data.mapper.envelope.DocumentsRepository
import no.sylador.files.FileService
import no.sylador.reports.ReportsApi
import no.sylador.manager.photo.PhotoStorage
import no.sylador.util.file.FileMetadataReader

import okhttp3.ResponseBody

import org.joda.time.DateTime

class ResourceFileService constructor(
    private val filesRepository: FileService,
    private val documentsRemoteResource: DocumentsRepository,
    private val reportsRepository: ReportsApi,
    private val storageManager: PhotoStorage,
    private val app: App,
    private val fileMetadataProvider: FileMetadataReader
) : DownloadService {
    /**
     * Errors from resolving, downloading or writing are all mapped by onErrorReturn to a
     * FileResourceDownloadFailureResult carrying error.getStatusCode() and the error.
     */
    override fun download(
        request: ResourceFileRequest,
        forceFiles: Boolean
    ): Single<FileResourceDownloadResult> {
        // ResourceFileWithoutUrl goes through downloadImage with project and document id,
        // ResourceFileWithUrl through its url, and the new-source variant through project and form
        // id; each body is then read as a byte stream.
        return resolveResourceFile(request)
            .flatMap { provider ->
                when (provider) {
                    is ResourceFileWithoutUrl -> filesRepository.downloadImage(
                        provider.projectId,
                        provider.documentId
                    )
                    is ResourceFileWithUrl -> filesRepository.downloadFileById(provider.url)
                    is ResourceFileWithoutUrlNewSource -> filesRepository.downloadFile(provider.projectId, provider.formId)
                }.map(ResponseBody::byteStream).map { inputStream ->
                    // Above Android Q the file goes to the shared Downloads collection unless files are forced
                    if (Build.VERSION.SDK_INT > 29 && !forceFiles) {
                        return@map writeToDownloads(provider, inputStream)
                    } else {
                        // Reached on SDK 29 and lower, or at any level when forceFiles is true;
                        // the suppression is there because writeToFiles is marked Deprecated.
                        @Suppress("DEPRECATION")
                        return@map writeToFiles(provider, inputStream)
                    }
                }
            }
            .map<FileResourceDownloadResult> { uri: Uri ->
                app.applicationContext.contentResolver
                // Metadata may be null, and then the success result still carries the Uri but a
                // null file name and size.
                val metadata = fileMetadataProvider.queryMetadata(uri)

                return@map FileResourceDownloadSuccessResult(
                    metadata?.fileName,
                    metadata?.fileSize,
                    uri,
                    StatusCode.OK
                )
            }
            .onErrorReturn { error: Throwable ->
                FileResourceDownloadFailureResult(
                    error.getStatusCode(),
                    error
                )
            }
    }

    /**
     * Document, report, image and share requests need a network call first, while both form
     * requests are wrapped directly with toSingle. Most names get a timestamp suffix in the
     * pattern yyyy_MM_dd_HH_mm_ss_SS, so a form named Plan with extension pdf is later saved as
     * Plan_, then the timestamp, then .pdf.
     */
    private fun resolveResourceFile(request: ResourceFileRequest): Single<ResourceFile> {
        return when (request) {
            is ResourceFileRequestDocument -> documentsRemoteResource
                .getDocumentDetails(
                    request.projectId, request.documentKey, request.documentId, request.isExternal
                )
                .map { r ->
                    val document =
                        r.data ?: throw NullPointerException("Document is null")

                    // A null data, original, name, url or extension throws inside map, which fails
                    // the Single and ends as a failure result in download.
                    val original =
                        document.original ?: throw NullPointerException("Document is null")

                    val name = document.name ?: throw NullPointerException("Document name is null")
                    val url = original.url ?: throw NullPointerException("Document url is null")
                    val extension =
                        original.extension?.value ?: throw NullPointerException("Document extension is null")

                    ResourceFileWithUrl(
                        name = "${name}_${
                            DateTime.now().toString("yyyy_MM_dd_HH_mm_ss_SS")
                        }",
                        url = url,
                        extension = extension
                    )
                }

            is ResourceFileRequestReport -> {
                // Reports take their name from the request, but their url and extension from the
                // returned SAS response.
                reportsRepository
                    .getReportSas(request.projectId, request.reportId)
                    .map { r ->
                        val name =
                            request.name ?: throw NullPointerException("Document name is null")
                        val url = r.url ?: throw NullPointerException("Document url is null")
                        val extension =
                            r.extension?.value ?: throw NullPointerException("Document extension is null")

                        ResourceFileWithUrl(
                            name = "${name}_${
                                DateTime.now().toString("yyyy_MM_dd_HH_mm_ss_SS")
                            }",
                            url = url,
                            extension = extension
                        )
                    }
            }

            is ResourceFileRequestImage -> filesRepository
                .getFileImage(
                    request.projectId,
                    request.key,
                    null
                )
                .map { r ->
                    val url = r.url ?: throw NullPointerException("Document url is null")
                    val extension =
                        r.extension?.value ?: throw NullPointerException("Document extension is null")

                    // Image requests carry no name, so the file name is the fixed prefix image_
                    // plus the timestamp.
                    ResourceFileWithUrl(
                        name = "image_${DateTime.now().toString("yyyy_MM_dd_HH_mm_ss_SS")}",
                        url = url,
                        extension = extension
                    )
                }

            is ResourceFileRequestForm -> ResourceFileWithoutUrl(
                name = "${request.name}_${DateTime.now().toString("yyyy_MM_dd_HH_mm_ss_SS")}",
                projectId = request.projectId,
                documentId = request.documentId,
                extension = request.extension
            ).toSingle()

            is ResourceFileRequestFormNewSource -> ResourceFileWithoutUrlNewSource(
                name = "${request.name}_${DateTime.now().toString("yyyy_MM_dd_HH_mm_ss_SS")}",
                projectId = request.projectId,
                formId = request.formId,
                extension = request.extension
            ).toSingle()

            is ResourceFileShareDocument -> {
                // The emitted body is not used; the ResourceFileWithUrl is built from the
                // request's own fields, with no timestamp added to its name.
                filesRepository.downloadFileById(request.url).map {
                    ResourceFileWithUrl(
                        name = request.name,
                        url = request.url,
                        extension = request.extension.value
                    )
                }
            }

            is EmptyDownloadRequest -> {
                // An empty request fails with a generic Exception, which download's onErrorReturn
                // turns into a failure result.
                Single.error(Exception("UnknownResourceFileRequestException"))
            }
        }
    }

    /**
     * Inserts a MediaStore Downloads entry named name.extension under the Downloads relative path,
     * then copies the stream into it.
     */
    private fun writeToDownloads(resourceFile: ResourceFile, stream: InputStream): Uri {
        val resolver = app.contentResolver

        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "${resourceFile.name}.${resourceFile.extension}")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        }

        // A null from insert or openOutputStream throws through !!, and download reports that as a
        // failure result.
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)!!

        val outputStream = resolver.openOutputStream(uri)!!
        outputStream.use { stream.copyTo(it) }

        return uri
    }

    @Deprecated("Used only below Android Q")
    private fun writeToFiles(resourceFile: ResourceFile, stream: InputStream): Uri {

        val folder = File(storageManager.photoDir.path)
        val file = File(folder, "${resourceFile.name}.${resourceFile.extension}")

        // Canonical paths resolve .. segments, and the appended separator keeps a sibling such as
        // /a/photos2 from matching /a/photos. With folder /a/photos, a name of ../x with extension
        // pdf resolves to /a/x.pdf, which lacks the prefix /a/photos/ and throws.
        val basePath = folder.canonicalPath.trimEnd(File.separatorChar) + File.separator
        if (!file.canonicalPath.startsWith(basePath)) {
            throw IllegalArgumentException("Invalid file name")
        }

        // createNewFile returns false for an existing file without throwing; FileOutputStream then
        // truncates and overwrites it.
        file.createNewFile()

        FileOutputStream(file).use { stream.copyTo(it) }

        // The authority must match a FileProvider declared for the app whose paths cover this
        // folder, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(app, "no.sylador.provider", file)
    }
}
