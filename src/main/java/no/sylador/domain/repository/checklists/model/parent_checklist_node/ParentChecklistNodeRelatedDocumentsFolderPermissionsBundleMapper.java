/*
 * Copies the thirteen document-folder permission flags from the remote bundle into the domain
 * bundle one for one, covering removal, moving, renaming, uploading, viewing, creating folders,
 * issues and forms, editing forms and changing type.
 */
package no.sylador.domain.repository.checklists.model.parent_checklist_node;

import no.sylador.domain.data.remote.endpoint.checklists.model.parent_checklist_node.RemoteParentChecklistNodeRelatedDocumentsFolderPermissionsBundle;

public final class ParentChecklistNodeRelatedDocumentsFolderPermissionsBundleMapper {

    public static final ParentChecklistNodeRelatedDocumentsFolderPermissionsBundle toDomain(RemoteParentChecklistNodeRelatedDocumentsFolderPermissionsBundle remote) {
        // Unlike ParentChecklistNodePermissionsBundleMapper, missing flags are not turned into
        // false: a null remote or null flag stays null, so each flag may be true, false or null. A
        // new bundle is still returned for null input.
        return new ParentChecklistNodeRelatedDocumentsFolderPermissionsBundle(
                (remote != null) ? remote.getCanRemove() : null,
                (remote != null) ? remote.getCanRemoveAllVersion() : null,
                (remote != null) ? remote.getCanMove() : null,
                (remote != null) ? remote.getCanRename() : null,
                (remote != null) ? remote.getCanUpload() : null,
                (remote != null) ? remote.getCanView() : null,
                (remote != null) ? remote.getCanCreateFolders() : null,
                (remote != null) ? remote.getCanCreatePrivateFolders() : null,
                (remote != null) ? remote.getCanCreateOrganizationFolders() : null,
                (remote != null) ? remote.getCanCreateIssue() : null,
                (remote != null) ? remote.getCanChangeType() : null,
                (remote != null) ? remote.getCanCreateForms() : null,
                (remote != null) ? remote.getCanEditForms() : null
        );
    }
}
