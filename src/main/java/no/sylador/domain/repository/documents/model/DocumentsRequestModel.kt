/*
 * Groups the parameters of a document request: project, optional parent, paging, search text,
 * external flags, sort order and annotation filters.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.repository.model.BaseModel
import no.sylador.presentation.project_documents.documents_fragment.DocumentsSortType

/**
 * A plain class, not a data class, so two requests compare by identity; defaults sort by creation
 * date with both annotation filters off.
 */
class DocumentsRequestModel(
    val projectId: String,
    val parentId: String?,
    val page: Int?,
    val limit: Int?,
    val search: String?,
    val isExternal: Boolean? = null,
    val showExternal: Boolean? = true,
    val sortType: DocumentsSortType = DocumentsSortType.CREATION_DATE,
    val onlyWithAnnotations: Boolean = false,
    val onlyWithoutAnnotations: Boolean = false
) : BaseModel()
