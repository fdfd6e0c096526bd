/*
 * Gathers a project id, an extension and a category, with both enums defaulting to UNKNOWN, plus
 * optional milestone, checklist item and resource ids.
 */
package no.sylador.domain.repository.files.model

import no.sylador.domain.repository.model.BaseModel

data class FileSasRequest(
    val projectId: String? = null,
    val extension: FileExtension? = FileExtension.UNKNOWN,
    val category: FileSasCategory? = FileSasCategory.UNKNOWN,

    val milestoneInProjectId: String? = null,
    val checklistItemInProjectId: String? = null,
    val resourceId: String? = null
) : BaseModel()
