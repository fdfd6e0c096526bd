/*
 * Describes one image in an issue chat entry by its key, URL, file status and extension. Every
 * field has a default, so IssueChatEntryImage() with no arguments is valid.
 */
package no.sylador.domain.service.issue_chat_service.model

import no.sylador.domain.repository.files.model.FileExtension
import no.sylador.domain.repository.files.model.FileStatus
import no.sylador.domain.repository.model.BaseModel

data class IssueChatEntryImage(
    val key: String? = null,
    val url: String? = null,
    val status: FileStatus? = FileStatus.UNKNOWN,
    val extension: FileExtension? = FileExtension.UNKNOWN,
    val permissionsBundle: IssueChatEntryImagePermissionsBundle? = null
) : BaseModel()
