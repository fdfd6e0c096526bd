/*
 * Converts the parent reference of a related-documents folder, reusing ChecklistTypeMapper for its
 * type.
 */
package no.sylador.domain.repository.checklists.model.parent_checklist_node;

import no.sylador.domain.data.remote.endpoint.checklists.model.parent_checklist_node.RemoteParentChecklistNodeRelatedDocumentsFolderParent;
import no.sylador.domain.repository.checklists.model.ChecklistTypeMapper;

public final class ParentChecklistNodeRelatedDocumentsFolderParentMapper {

    public static final ParentChecklistNodeRelatedDocumentsFolderParent toDomain(RemoteParentChecklistNodeRelatedDocumentsFolderParent remote) {
        // The type goes through ChecklistTypeMapper even when the remote is null, so in that case
        // the result's type is UNKNOWN rather than null.
        return new ParentChecklistNodeRelatedDocumentsFolderParent(
                (remote != null) ? remote.getId() : null,
                ChecklistTypeMapper.toDomain((remote != null) ? remote.getType() : null),
                (remote != null) ? remote.getHasParent() : null
        );
    }
}
