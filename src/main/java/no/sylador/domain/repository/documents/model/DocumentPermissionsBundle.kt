/*
 * Carries document-level permission flags as read-only nullable booleans defaulting to null, so an
 * unset flag stays distinct from an explicit false.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.repository.model.BaseModel

/**
 * Generated equality, hashCode and copy cover all nineteen flags.
 */
data class DocumentPermissionsBundle(
    val canRemove: Boolean? = null,
    val canRemoveAllVersions: Boolean? = null,
    val canView: Boolean? = null,
    val canMove: Boolean? = null,
    val canRename: Boolean? = null,
    val canEditComment: Boolean? = null,
    val canUpload: Boolean? = null,
    val canCreateFolders: Boolean? = null,
    val canCreatePrivateFolders: Boolean? = null,
    val canCreateOrganizationFolders: Boolean? = null,
    val canCreateForms: Boolean? = null,
    val canEditForms: Boolean? = null,
    val canAddIssue: Boolean? = null,
    val canViewCreationDateFilter: Boolean? = null,
    val canViewUpdateDateFilter: Boolean? = null,
    val canViewAlphabeticalFilter: Boolean? = null,
    val canAddDocumentToOfflineAvailable: Boolean? = null,
    val canRemoveDocumentFromOfflineAvailable: Boolean? = null,
    val canChangeType: Boolean? = null
) : BaseModel() {

    /**
     * True when any of the three folder-creation flags is exactly true; null counts as no, so an
     * all-default bundle returns false.
     */
    fun canCreateAnyFolder(): Boolean {
        return canCreateFolders == true || canCreatePrivateFolders == true || canCreateOrganizationFolders == true
    }
}
