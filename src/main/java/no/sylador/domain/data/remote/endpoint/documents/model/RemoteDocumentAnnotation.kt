/*
 * Holds one document annotation as Gson reads or writes it in JSON, with every field nullable so
 * that missing keys leave nulls instead of failing. The constructor sets the values once. The
 * equals, hashCode and toString overrides all walk the same nine fields, so two instances parsed
 * from identical payloads compare equal and hash alike.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.domain.data.remote.endpoint.model.RemoteSimpleUser

import org.joda.time.DateTime

class RemoteDocumentAnnotation(
    @field:Expose @field:SerializedName("annotationId") val annotationId: String?,
    @field:Expose @field:SerializedName("documentId") val documentId: String? = null,
    @field:Expose @field:SerializedName("xfdfString") val xfdfString: String? = null,
    @field:Expose @field:SerializedName("createdAt") val createdAt: DateTime? = null,
    @field:Expose @field:SerializedName("createdBy") val createdBy: RemoteSimpleUser? = null,
    @field:Expose @field:SerializedName("title") val title: String? = null,
    @field:Expose @field:SerializedName("hasLinkedIssues") val hasLinkedIssues: Boolean? = null,
    @field:Expose @field:SerializedName("hasLinkedCheckpoints") val hasLinkedCheckpoints: Boolean? = null,
    @field:Expose @field:SerializedName("permissionsBundle") val permissionsBundle: RemoteAnnotationResourcePermissionBundle? = null
) : BaseRemoteModel() {

    /**
     * Prints the whole xfdfString, so log lines grow with the annotation's markup. The labels "id"
     * and "hasLinkedIssue" differ from the property names.
     */
    override fun toString(): String {
        return "RemoteDocumentAnnotation(id=$annotationId, documentId=$documentId, xfdfString=$xfdfString, createdAt=$createdAt, createdBy=$createdBy, title=$title, hasLinkedIssue=$hasLinkedIssues, hasLinkedCheckpoints=$hasLinkedCheckpoints, permissionsBundle=$permissionsBundle)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteDocumentAnnotation) return false

        // Nested objects compare through their own equals. Joda DateTime equality also checks the
        // chronology, so the same instant in two time zones counts as unequal.
        return annotationId == other.annotationId
                && documentId == other.documentId
                && xfdfString == other.xfdfString
                && createdAt == other.createdAt
                && createdBy == other.createdBy
                && title == other.title
                && hasLinkedIssues == other.hasLinkedIssues
                && hasLinkedCheckpoints == other.hasLinkedCheckpoints
                && permissionsBundle == other.permissionsBundle
    }

    override fun hashCode(): Int {
        // A null field adds 0, and each step multiplies by 31 with silent Int overflow. For
        // example, annotationId "a" (97) followed by documentId "b" gives 31*97+98 = 3105 before
        // the other seven fields are folded in.
        var result = annotationId?.hashCode() ?: 0
        result = 31 * result + (documentId?.hashCode() ?: 0)
        result = 31 * result + (xfdfString?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (createdBy?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (hasLinkedIssues?.hashCode() ?: 0)
        result = 31 * result + (hasLinkedCheckpoints?.hashCode() ?: 0)
        result = 31 * result + (permissionsBundle?.hashCode() ?: 0)
        return result
    }

}
