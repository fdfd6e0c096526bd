/*
 * Represents one annotation on a document, with its XFDF markup as a string, a Joda creation time,
 * its creator, a title, link flags and optional permissions.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.repository.model.BaseModel
import no.sylador.domain.repository.model.SimpleUser
import org.joda.time.DateTime

/**
 * Only id is required, and every other value falls back to null, or to false for the two link
 * flags, when omitted.
 */
data class DocumentAnnotation(
        val id: String,
        val documentId: String? = null,
        val xfdfString: String? = null,
        val createdAt: DateTime? = null,
        val createdBy: SimpleUser? = null,
        val title: String? = null,
        val hasLinkedIssue: Boolean = false,
        val hasLinkedCheckpoints: Boolean = false,
        val permissionsBundle: AnnotationResourcePermissionBundle? = null
) : BaseModel() {
        override fun toString(): String {
                return "DocumentAnnotation(id=$id, documentId=$documentId, xfdfString=$xfdfString, createdAt=$createdAt, createdBy=$createdBy, title=$title, hasLinkedIssue=$hasLinkedIssue, hasLinkedCheckpoints=$hasLinkedCheckpoints, permissionsBundle=$permissionsBundle)"
        }
}
