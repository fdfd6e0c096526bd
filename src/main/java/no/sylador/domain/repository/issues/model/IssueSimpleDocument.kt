/*
 * Document summary attached to an issue, holding key, project, title, extension, parent, version,
 * category and creation time; only category is non-null.
 */
package no.sylador.domain.repository.issues.model

import no.sylador.domain.repository.documents.model.CategorySlug
import no.sylador.domain.repository.documents.model.DocumentPermissionsBundle
import no.sylador.domain.repository.documents.model.ParentDocumentNode
import no.sylador.domain.repository.files.model.FileExtension
import no.sylador.domain.repository.model.BaseModel
import org.joda.time.DateTime

/**
 * permissionsBundle is a var, so it can be replaced after construction, while every other field
 * stays fixed.
 */
data class IssueSimpleDocument(
    val id: String?,
    val documentKey: String?,
    val projectId: String?,
    val title: String?,
    val fileExtension: FileExtension?,
    val parent: ParentDocumentNode?,
    val version: Int?,
    val category: CategorySlug,
    val createdDate: DateTime?,
    var permissionsBundle: DocumentPermissionsBundle?
) : BaseModel()
