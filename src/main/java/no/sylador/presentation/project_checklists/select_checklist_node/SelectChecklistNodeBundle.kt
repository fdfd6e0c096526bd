/*
 * Arguments for the node picker: target node id, project, the ordinal text shown as subtitle, the
 * title and the checklist type.
 */
package no.sylador.presentation.project_checklists.select_checklist_node

import no.sylador.core.mvp.bundle.MvpBundle
import no.sylador.domain.repository.checklists.model.ChecklistType

data class SelectChecklistNodeBundle(
    val id: String?,
    val projectId: String,
    val checklistOrdinal: String,
    val title: String?,
    val checklistType: ChecklistType
) : MvpBundle()
