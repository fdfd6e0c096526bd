/*
 * Copies a remote document permissions bundle into the domain DocumentPermissionsBundle flag by
 * flag.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentPermissionsBundle

/**
 * Besides the shared remove, move, rename and upload flags, this bundle carries folder-creation,
 * filter-visibility and comment-editing flags that the node bundle lacks. Its offline flags are
 * named canAddDocumentToOfflineAvailable, not the node bundle's canAddDocumentToAvailableOffline.
 */
fun RemoteDocumentPermissionsBundle.toDocumentPermissionsBundle() = DocumentPermissionsBundle(
    canRemove = canRemove,
    canRemoveAllVersions = canRemoveAllVersions,
    canView = canView,
    canMove = canMove,
    canRename = canRename,
    canEditComment = canEditComment,
    canUpload = canUpload,
    canCreateFolders = canCreateFolders,
    canCreatePrivateFolders = canCreatePrivateFolders,
    canCreateOrganizationFolders = canCreateOrganizationFolders,
    canCreateForms = canCreateForms,
    canEditForms = canEditForms,
    canAddIssue = canAddIssue,
    canViewCreationDateFilter = canViewCreationDateFilter,
    canViewUpdateDateFilter = canViewUpdateDateFilter,
    canViewAlphabeticalFilter = canViewAlphabeticalFilter,
    canAddDocumentToOfflineAvailable = canAddDocumentToOfflineAvailable,
    canRemoveDocumentFromOfflineAvailable = canRemoveDocumentFromOfflineAvailable,
    canChangeType = canChangeType
)
