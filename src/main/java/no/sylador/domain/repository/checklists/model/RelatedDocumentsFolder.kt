/*
 * Describes a related documents folder with its id, type, title, parent node and permissions;
 * every field is nullable, so callers must handle missing values.
 */
package no.sylador.domain.repository.checklists.model

import no.sylador.domain.repository.documents.model.ParentDocumentNode
import no.sylador.domain.repository.documents.model.RelatedDocumentPermissionsBundle
import no.sylador.domain.repository.model.BaseModel

data class RelatedDocumentsFolder(
    val id: String?,
    val type: String?,
    val title: String?,
    val parent: ParentDocumentNode?,
    val permissionsBundle: RelatedDocumentPermissionsBundle?
) : BaseModel()
