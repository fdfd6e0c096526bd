/*
 * Points to a folder's parent; when a field is omitted, type falls back to ChecklistType.UNKNOWN
 * and hasParent to false.
 */
package no.sylador.domain.repository.checklists.model.parent_checklist_node

import no.sylador.domain.repository.checklists.model.ChecklistType

data class ParentChecklistNodeRelatedDocumentsFolderParent(
    val id: String? = null,
    val type: ChecklistType? = ChecklistType.UNKNOWN,
    val hasParent: Boolean? = false
)
