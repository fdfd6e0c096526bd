/*
 * Holds one file's URL, processing status, extension, key, author and removal permissions. Status
 * and extension default to UNKNOWN.
 */
package no.sylador.domain.repository.files.model

import no.sylador.domain.repository.model.BaseModel
import no.sylador.domain.repository.model.SimpleUser

data class FileImage(
    val url: String? = null,
    val status: FileStatus? = FileStatus.UNKNOWN,
    val extension: FileExtension? = FileExtension.UNKNOWN,
    val key: String? = null,
    val author: SimpleUser? = null,
    val permissionsBundle: FileImagePermissionsBundle? = null
) : BaseModel() {
    /**
     * Returns permissionsBundle under a second name, so both read the same value.
     */
    val bundle: FileImagePermissionsBundle?
        get() = permissionsBundle
}
