/*
 * Maps the remote related-document permissions to the domain bundle, copying all eleven flags by
 * name. The file-level JvmName sets the name of the JVM class that holds this function.
 */
@file:JvmName("RelatedDocumentPermissionsBundleMapperKt")

package no.sylador.domain.repository.documents.model

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteRelatedDocumentPermissionsBundle

internal fun RemoteRelatedDocumentPermissionsBundle.toRelatedDocumentPermissionsBundle(): RelatedDocumentPermissionsBundle {
    // Values pass through as they are, with no defaulting to false as the annotation permission
    // mapper does.
    return RelatedDocumentPermissionsBundle(
        canRemove = canRemove,
        canRemoveAllVersions = canRemoveAllVersions,
        canView = canView,
        canMove = canMove,
        canRename = canRename,
        canUpload = canUpload,
        canCreateFolders = canCreateFolders,
        canCreatePrivateFolders = canCreatePrivateFolders,
        canCreateOrganizationFolders = canCreateOrganizationFolders,
        canAddIssue = canAddIssue,
        canChangeType = canChangeType,
    )
}
