package no.sylador.presentation.project_checklists.adapter.checklist_item

import no.sylador.domain.repository.checklists.model.ChecklistNodePermissionsBundle
import no.sylador.domain.repository.checklists.model.ChecklistStatus
import no.sylador.presentation.project_checklists.adapter.AbstractChecklistModel
import org.joda.time.DateTime

/**
 * Project checklist list item model.
 */
data class ChecklistItemModel(
    override val id: String,
    val parentId: String,
    val title: String,
    val subtitle: String,
    var progress: Int?,
    var status: ChecklistStatus,
    val lastStatusUpdateAt: DateTime?,
    val inverse: Boolean,
    val isEnabled: Boolean,
    val isWarningIconVisible: Boolean,
    val isOffSchedule: Boolean,
    val permissionsBundle: ChecklistNodePermissionsBundle,
    val isFavorite: Boolean
) : AbstractChecklistModel(id)
