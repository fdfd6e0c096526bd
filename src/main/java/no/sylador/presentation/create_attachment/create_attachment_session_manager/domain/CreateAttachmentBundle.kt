/*
 * Describes one attachment source as an MvpBundle: either a local File or a remote URL, tagged
 * with a SourceType and a file extension. The private constructor allows creation only through
 * createLocal or createRemote. As a result, LOCAL carries a file with a null url, and REMOTE
 * carries a url with a null file.
 */
package no.sylador.presentation.create_attachment.create_attachment_session_manager.domain

import java.io.File
import java.util.UUID

import no.sylador.core.mvp.bundle.MvpBundle
import no.sylador.domain.repository.files.model.FileExtension

class CreateAttachmentBundle private constructor(
    val id: String? = UUID.randomUUID().toString(),
    val sourceType: SourceType = SourceType.UNKNOWN,
    val file: File? = null,
    val url: String? = null,
    val extension: FileExtension = FileExtension.UNKNOWN
) : MvpBundle() {

    companion object {

        fun createLocal(
            id: String? = UUID.randomUUID().toString(),
            file: File,
            extension: FileExtension
        ): CreateAttachmentBundle {

            return CreateAttachmentBundle(
                id = id,
                sourceType = SourceType.LOCAL,
                file = file,
                extension = extension
            )
        }

        fun createRemote(
            id: String? = UUID.randomUUID().toString(),
            url: String,
            extension: FileExtension
        ): CreateAttachmentBundle {

            return CreateAttachmentBundle(
                id = id,
                sourceType = SourceType.REMOTE,
                url = url,
                extension = extension
            )
        }
    }
}
