/*
 * Maps a remote related-documents folder attached to a parent checklist node into its domain form,
 * combining direct field copies with two nested mappers for the folder's parent and its
 * permissions.
 */
package no.sylador.domain.repository.checklists.model.parent_checklist_node;

import no.sylador.domain.data.remote.endpoint.checklists.model.parent_checklist_node.RemoteParentChecklistNodeRelatedDocumentsFolder;

public final class ParentChecklistNodeRelatedDocumentsFolderMapper {

    public static final ParentChecklistNodeRelatedDocumentsFolder toDomain(RemoteParentChecklistNodeRelatedDocumentsFolder remote) {
        // Fields are copied as they are, so a null remote gives nulls; the parent mapper runs only
        // for a non-null parent, but the permissions mapper is called even with null, so the
        // folder always carries a permissions bundle object, possibly with all-null flags.
        return new ParentChecklistNodeRelatedDocumentsFolder(
                (remote != null) ? remote.getId() : null,
                (remote != null) ? remote.getKey() : null,
                (remote != null) ? remote.getTitle() : null,
                (remote != null) ? remote.getType() : null,
                (remote != null) ? remote.getVersion() : null,
                (remote != null) ? remote.getUnreadDocumentsCount() : null,
                (remote != null) ? remote.getUnresolvedIssuesCount() : null,
                (remote != null) ? remote.getCreatedAt() : null,
                (remote != null) ? remote.getUpdatedAt() : null,
                (remote != null && remote.getParent() != null) ? ParentChecklistNodeRelatedDocumentsFolderParentMapper.toDomain(remote.getParent()) : null,
                (remote != null) ? remote.getFileExtension() : null,
                (remote != null) ? remote.getThumbnail() : null,
                (remote != null) ? remote.isNew() : null,
                ParentChecklistNodeRelatedDocumentsFolderPermissionsBundleMapper.toDomain((remote != null) ? remote.getPermissionsBundle() : null)
        );
    }
}
