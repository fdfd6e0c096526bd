/*
 * Serializable, mutable set of filter choices for the checklist items list, carried together with
 * the permission flags and an optional project id.
 */
package no.sylador.presentation.project_checklists.checklist_items

import no.sylador.util.flexible_adapter.item.project_member_item.ProjectMemberItemModel
import java.io.Serializable

/**
 * assignedTo and projectMembers have no defaults and are nullable, so every caller must pass them,
 * possibly as null.
 */
data class ChecklistItemsCustomization(
        var onlyMine: Boolean = false,
        var assignedTo: MutableMap<String, ChecklistItemsAssignedTo>?,
        var projectMembers: MutableMap<String, List<ProjectMemberItemModel>>?,
        var onlyOverdue: Boolean = false,
        var withTasks: Boolean = false,
        var withoutTasks: Boolean = false,
        var onlyOverdueTasks: Boolean = false,
        var customizedStatuses: List<ChecklistCustomizationStatus>? = null,
        val permissionsBundle: ChecklistItemsCustomizationPermissionsBundle = ChecklistItemsCustomizationPermissionsBundle(),
        val projectId: String? = null
) : Serializable
