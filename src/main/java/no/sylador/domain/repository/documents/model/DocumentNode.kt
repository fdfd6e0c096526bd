package no.sylador.domain.repository.documents.model

import no.sylador.domain.repository.files.model.FileExtension
import no.sylador.domain.repository.files.model.FileImage
import no.sylador.domain.repository.model.BaseModel
import no.sylador.domain.repository.model.SimpleUser
import org.joda.time.DateTime

/**
 * One node of a project's document tree: a folder of some kind or a file.
 */
data class DocumentNode(
    val id: String?,
    val key: String?,
    val name: String?,
    val version: Int?,
    val comment: String?,
    val fileExtension: FileExtension?,
    val issuesCount: Int?,
    val unreadDocumentsCount: Int?,
    val unresolvedIssuesCount: Int?,
    val documentsCount: Int?,
    val type: DocumentNodeType?,
    val createdAt: DateTime?,
    val updatedAt: DateTime?,
    val isNew: Boolean?,
    val isEmpty: Boolean?,
    val isAvailableOffline: Boolean? = null,
    val isFavorite: Boolean? = null,
    val thumbnail: FileImage? = null,
    val parent: ParentDocumentNode? = null,
    val author: SimpleUser? = null,
    val permissionsBundle: DocumentNodePermissionsBundle? = null,
    val submittalStatus: SubmittalStatus? = null
) : BaseModel()
