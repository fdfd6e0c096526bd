/*
 * Holds the permission flags for a related documents folder as immutable data.
 */
package no.sylador.domain.repository.checklists.model.parent_checklist_node

/**
 * Each flag defaults to false, so an omitted permission is not granted, but the Boolean? type
 * still lets an explicit null through, which callers must handle apart from false.
 */
data class ParentChecklistNodeRelatedDocumentsFolderPermissionsBundle(
    val canRemove: Boolean? = false,
    val canRemoveAllVersion: Boolean? = false,
    val canMove: Boolean? = false,
    val canRename: Boolean? = false,
    val canUpload: Boolean? = false,
    val canView: Boolean? = false,
    val canCreateFolders: Boolean? = false,
    val canCreatePrivateFolders: Boolean? = false,
    val canCreateOrganizationFolders: Boolean? = false,
    val canCreateIssue: Boolean? = false,
    val canChangeType: Boolean? = false,
    val canCreateForms: Boolean? = false,
    val canEditForms: Boolean? = false
)
