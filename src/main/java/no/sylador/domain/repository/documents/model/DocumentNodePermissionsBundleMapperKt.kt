/*
 * Turns a remote node permissions bundle into the domain DocumentNodePermissionsBundle used by the
 * repository layer.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentNodePermissionsBundle

/**
 * Copies each flag across under the same name with no defaults or changes, so a new flag must be
 * added on both classes and here.
 */
fun RemoteDocumentNodePermissionsBundle.toDocumentNodePermissionsBundle(): DocumentNodePermissionsBundle {
    return DocumentNodePermissionsBundle(
        canRemove = canRemove,
        canRemoveAllVersions = canRemoveAllVersions,
        canMove = canMove,
        canRename = canRename,
        canUpload = canUpload,
        canView = canView,
        canChangeType = canChangeType,
        canCreateForms = canCreateForms,
        canEditForms = canEditForms,
        canCreateIssue = canCreateIssue,
        canAddDocumentToAvailableOffline = canAddDocumentToAvailableOffline,
        canRemoveDocumentFromAvailableOffline = canRemoveDocumentFromAvailableOffline,
        canManageMembers = canManageMembers
    )
}
