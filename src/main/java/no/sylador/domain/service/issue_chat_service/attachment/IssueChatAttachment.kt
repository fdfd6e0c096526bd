package no.sylador.domain.service.issue_chat_service.attachment

import no.sylador.domain.repository.documents.model.CategorySlug
import no.sylador.domain.repository.documents.model.ParentDocumentNode
import no.sylador.domain.repository.files.model.FileExtension

import org.joda.time.DateTime

/**
 * The document attached to an issue chat entry. Only categorySlug is required; every other field
 * may be null, so readers must cope with attachments lacking name, file name or date.
 */
class IssueChatAttachment(
        val id: String?,
        val name: String?,
        val projectId: String?,
        val fileName: String?,
        val fileExtension: FileExtension?,
        val parent: ParentDocumentNode?,
        val version: Int?,
        val categorySlug: CategorySlug,
        val date: DateTime?
)
