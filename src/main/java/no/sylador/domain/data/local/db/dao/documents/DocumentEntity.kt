package no.sylador.domain.data.local.db.dao.documents

import no.sylador.domain.repository.documents.model.DocumentNodeDetails

import org.joda.time.DateTime

/**
 * Only the identity, owner and file fields are required; status defaults to UNKNOWN and all
 * timestamps to null.
 */
data class DocumentEntity(
        val id: String,
        val documentKey: String,
        val userId: String,
        val projectId: String,
        val documentName: String,
        val document: DocumentNodeDetails,
        val fileName: String,
        val extension: String,
        val status: DocumentEntityStatus = DocumentEntityStatus.UNKNOWN,
        val createdAt: DateTime? = null,
        val updateAt: DateTime? = null,
        val deletedAt: DateTime? = null,
)
