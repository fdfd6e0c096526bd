/*
 * Models the details of one document node as an immutable data class in which every property
 * except id has a default, so partial data still constructs. An instance with id "-1" stands for
 * no document: empty() creates it and isEmpty() detects it.
 */
package no.sylador.domain.repository.documents.model

import androidx.annotation.Keep
import no.sylador.domain.data.remote.endpoint.documents.model.DocumentNodeDetailsOrganization
import no.sylador.domain.repository.files.model.FileExtension
import no.sylador.domain.repository.files.model.FileImage
import no.sylador.domain.repository.model.BaseModel
import no.sylador.domain.repository.model.SimpleUser
import org.joda.time.DateTime

@Keep
data class DocumentNodeDetails(

    val id: String,

    val key: String? = null,

    val projectId: String? = null,

    val name: String? = null,

    val version: Int? = null,

    val organization: DocumentNodeDetailsOrganization? = null,

    val comment: String? = null,

    val parent: ParentDocumentNode? = null,

    val type: DocumentNodeType? = null,

    val thumbnail: FileImage? = null,

    val large: FileImage? = null,

    val original: FileImage? = null,

    val createdAt: DateTime? = null,

    val updatedAt: DateTime? = null,

    val author: SimpleUser? = null,

    val permissionsBundle: DocumentPermissionsBundle? = null,

    val issuesCount: Int? = null,

    val unresolvedIssuesCount: Int? = null,

    val isExternal: Boolean? = null,

    val submittal: Submittal? = null,

    val meta: DocumentDetailsMeta? = null,

    val isAvailableOffline: Boolean = true,

    val isFavorite: Boolean = false,

    val fileName: String? = null,

    val fileExtension: FileExtension? = null,

    val isSubmittalRequiredForNewRevision: Boolean? = null,
) : BaseModel() {

    // Set after construction; not part of equals, hashCode or toString
    var webUrl: String? = null

    /**
     * Checks only id, so DocumentNodeDetails(id = "-1", name = "x").isEmpty() is still true.
     */
    fun isEmpty(): Boolean {
        return id == "-1"
    }

    companion object {
        /**
         * Each call builds a new instance, and any two results are equal because all other
         * properties take their defaults.
         */
        fun empty(): DocumentNodeDetails {
            return DocumentNodeDetails(id = "-1")
        }
    }
}
