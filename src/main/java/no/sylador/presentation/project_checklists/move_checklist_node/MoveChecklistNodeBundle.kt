package no.sylador.presentation.project_checklists.move_checklist_node

import no.sylador.core.mvp.bundle.ProjectIdBundle
import no.sylador.domain.repository.checklists.model.ChecklistType

/**
 * The node to move (checklistNodeId), its current parent (null at the project's top level), the
 * project, and whether the node is a checklist or a checkpoint.
 */
data class MoveChecklistNodeBundle(
    val checklistNodeId: String,
    val parentId: String?,
    override var projectId: String,
    val checklistType: ChecklistType
) : ProjectIdBundle()
