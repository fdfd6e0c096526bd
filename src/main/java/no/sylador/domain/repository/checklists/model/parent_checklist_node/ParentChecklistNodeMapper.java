/*
 * Maps a remote parent checklist node, with its item counts, progress and related-documents
 * folder, into the domain node. Scalar fields are copied as they are, while the folder is
 * converted through ParentChecklistNodeRelatedDocumentsFolderMapper, which in turn calls the
 * mappers for the folder's parent and permissions.
 */
package no.sylador.domain.repository.checklists.model.parent_checklist_node;

import no.sylador.domain.data.remote.endpoint.checklists.model.parent_checklist_node.RemoteParentChecklistNode;

public final class ParentChecklistNodeMapper {

    public static final ParentChecklistNode toDomain(RemoteParentChecklistNode remote) {
        // Nothing here is defaulted: a null remote produces a node of all nulls, and a missing
        // folder stays null instead of being passed to the folder mapper.
        return new ParentChecklistNode(
                (remote != null) ? remote.getId() : null,
                (remote != null) ? remote.getParentId() : null,
                (remote != null) ? remote.getName() : null,
                (remote != null) ? remote.getPosition() : null,
                (remote != null) ? remote.getPositionName() : null,
                (remote != null) ? remote.isParentOfChecklistItems() : null,
                (remote != null) ? remote.getOpenItemsCount() : null,
                (remote != null) ? remote.getInProgressItemsCount() : null,
                (remote != null) ? remote.getCompleteItemsCount() : null,
                (remote != null) ? remote.getVerifiedItemsCount() : null,
                (remote != null) ? remote.getTotalItemsCount() : null,
                (remote != null) ? remote.getProgress() : null,
                (remote != null && remote.getRelatedDocumentsFolder() != null) ? ParentChecklistNodeRelatedDocumentsFolderMapper.toDomain(remote.getRelatedDocumentsFolder()) : null,
                (remote != null) ? remote.isNameTranslated() : null,
                (remote != null) ? remote.getRelatedDocumentsCount() : null
        );
    }
}
