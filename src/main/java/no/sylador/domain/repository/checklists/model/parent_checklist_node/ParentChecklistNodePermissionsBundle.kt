/*
 * Holds the permission flags for a parent checklist node, each defaulting to false, so any flag
 * that is not set is denied.
 */
package no.sylador.domain.repository.checklists.model.parent_checklist_node

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * Besides the archive, edit, add, complete and verify rights, it carries flags for viewing
 * statuses, progress and filters, and for entering edit mode and editing the parent.
 */
class ParentChecklistNodePermissionsBundle (
    val canArchive: Boolean = false,
    val canViewFilters: Boolean = false,
    val canAddGroups: Boolean = false,
    val canViewVerifiedStatus: Boolean = false,
    val canViewInProgressStatus: Boolean = false,
    val canViewProgress: Boolean = false,
    val canViewAssigneeFilter: Boolean = false,
    val canViewOverdueFilter: Boolean = false,
    val canEditName: Boolean = false,
    val canEditSfi: Boolean = false,
    val canAddNode: Boolean = false,
    val canAddChecklistItem: Boolean = false,
    val canAddChecklist: Boolean = false,
    val canEnterEditMode: Boolean = false,
    val canComplete: Boolean = false,
    val canVerify: Boolean = false,
    val canEditParent: Boolean = false,
) : BaseRemoteModel()
