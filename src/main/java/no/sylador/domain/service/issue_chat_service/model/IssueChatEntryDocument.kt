/*
 * Carries one document shown in an issue chat entry: its identity, project, title, version,
 * category, creation time and optional permissions. The fields id, key, projectId, title, version
 * and createdAt have no defaults, so every caller must pass them, even as null. isPossibleRemoved
 * is the only var and can be changed on an existing instance.
 */
package no.sylador.domain.service.issue_chat_service.model

import no.sylador.domain.repository.documents.model.CategorySlug
import no.sylador.domain.repository.documents.model.ParentDocumentNode
import no.sylador.domain.repository.files.model.FileExtension
import no.sylador.domain.repository.model.BaseModel

import org.joda.time.DateTime

data class IssueChatEntryDocument(
    val id: String?,
    val key: String?,
    val projectId: String?,
    val title: String?,
    val fileExtension: FileExtension? = FileExtension.UNKNOWN,
    val parent: ParentDocumentNode? = null,
    val version: Int?,
    val category: CategorySlug = CategorySlug.UNKNOWN,
    val createdAt: DateTime?,
    val permissionsBundle: IssueChatEntryDocumentPermissionsBundle? = null,
    var isPossibleRemoved: Boolean = false
) : BaseModel()
