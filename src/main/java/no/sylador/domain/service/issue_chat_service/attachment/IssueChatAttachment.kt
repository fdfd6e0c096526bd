package no.sylador.domain.service.issue_chat_service.attachment

import no.sylador.domain.repository.documents.model.CategorySlug
import no.sylador.domain.repository.documents.model.ParentDocumentNode
import no.sylador.domain.repository.files.model.FileExtension

import org.joda.time.DateTime

/**
 * Only category is required; every other field may be null, so readers must cope with attachments
 * lacking title, source or timestamp.
 */
class IssueChatAttachment(
        val title: String?,
        val comment: String?,
        val ownerId: String?,
        val source: String?,
        val extension: FileExtension?,
        val parentNode: ParentDocumentNode?,
        val position: Int?,
        val category: CategorySlug,
        val createdAt: DateTime?
)
