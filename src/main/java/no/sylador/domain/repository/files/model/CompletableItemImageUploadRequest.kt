/*
 * Holds an upload request for an image of a completable item; every field is optional, with a JPG
 * file of unknown category as the default.
 */
package no.sylador.domain.repository.files.model

data class CompletableItemImageUploadRequest(
    val projectId: String? = null,
    val completableItemInProjectId: String? = null,
    val path: String? = null,
    val fileExtension: FileExtension? = FileExtension.JPG,
    val mimeType: String? = "image/jpg",
    val fileSasCategory: FileSasCategory? = FileSasCategory.UNKNOWN,
)
