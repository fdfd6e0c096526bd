/*
 * A Serializable model of a document awaiting creation that carries the same fields as the
 * database entity. It uses the model status enum instead of the entity enum, and holds the
 * timestamps as two flat nullable fields.
 */
package no.sylador.domain.data.local.sylador_database_deprecated.create_document.model

import java.io.Serializable
import org.joda.time.DateTime

data class DocumentCreateModel(val isNew: Boolean? = null,
                               val projectId: String? = null,
                               var fileId: String? = null,
                               val folderId: String? = null,
                               val resourceId: String? = null,
                               val sourceFilePath: String? = null,
                               var documentKey: String? = null,
                               val documentName: String? = null,
                               val documentComment: String? = null,
                               val documentFileCategory: String? = null,
                               val documentFileExtension: String? = null,
                               var createDocumentStatus: CreateDocumentStatus? = CreateDocumentStatus.PENDING,
                               val createdAt: DateTime? = null,
                               val updatedAt: DateTime? = null) : Serializable {
    /**
     * Declared outside the constructor, so id is excluded from equals, hashCode, toString and
     * copy, and it starts at 0.
     */
    var id: Long = 0

    /**
     * Joins resource id and extension with a dot, e.g. "r1" and "pdf" give "r1.pdf"; a null part
     * appears as the text null.
     */
    val resourceFileName: String
        get() = "$resourceId.$documentFileExtension"
}
