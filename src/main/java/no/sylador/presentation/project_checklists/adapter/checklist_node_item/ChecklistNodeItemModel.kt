/*
 * Holds the display data for one checklist node row. Its nullable counts and progress let the
 * adapter item hide those indicators.
 */
package no.sylador.presentation.project_checklists.adapter.checklist_node_item

import no.sylador.domain.repository.checklists.model.ChecklistNodePermissionsBundle
import no.sylador.domain.repository.checklists.model.ChecklistStatus
import no.sylador.presentation.project_checklists.adapter.AbstractChecklistModel

/**
 * As a data class, its copies and comparisons cover every field, while the adapter item compares
 * only id.
 */
data class ChecklistNodeItemModel(
    override val id: String?,
    val status: ChecklistStatus,
    val title: String?,
    val position: Int?,
    val subtitle: String?,
    val progress: Int?,
    val completeCount: Int?,
    val verifiedCount: Int?,
    val inProgressCount: Int?,
    val incompleteCount: Int?,
    val isGap: Boolean,
    val isParentOfChecklistItems: Boolean,
    val permissionsBundle: ChecklistNodePermissionsBundle,
    val hasEnabledOptions: Boolean,
    val isWarningIconVisible: Boolean,
    val isOffSchedule: Boolean
) : AbstractChecklistModel(id)
