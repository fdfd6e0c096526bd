/*
 * Converts a remote checklists meta into a ChecklistsMeta by mapping its pagination, checklist
 * node and permissions bundle separately through their own mappers. A part falls back to a newly
 * constructed default object when the remote meta is null, the part is missing, or its mapper
 * returns null. As a result, none of the three parts passed to ChecklistsMeta is null.
 */
package no.sylador.domain.repository.model.envelope.meta;

import no.sylador.domain.data.remote.endpoint.checklists.model.parent_checklist_node.RemoteParentChecklistNode;
import no.sylador.domain.data.remote.endpoint.checklists.model.parent_checklist_node.RemoteParentChecklistNodePermissionsBundle;
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteChecklistsMeta;
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemotePagination;
import no.sylador.domain.repository.checklists.model.parent_checklist_node.ParentChecklistNode;
import no.sylador.domain.repository.checklists.model.parent_checklist_node.ParentChecklistNodeMapper;
import no.sylador.domain.repository.checklists.model.parent_checklist_node.ParentChecklistNodePermissionsBundle;
import no.sylador.domain.repository.checklists.model.parent_checklist_node.ParentChecklistNodePermissionsBundleMapper;

public final class ChecklistsMetaMapper {

    public static final ChecklistsMeta toChecklistsMeta(RemoteChecklistsMeta remote) {

        Pagination pagination;
        RemotePagination rPagination;
        // The short-circuit chain assigns rPagination and pagination only while the earlier tests
        // pass. When any test is true, the default replaces whatever was assigned. Every path ends
        // with pagination set, so the later read compiles.
        if (remote == null || (rPagination = remote.getPagination()) == null || (pagination = PaginationMapper.toPagination(rPagination)) == null) {
            pagination = new Pagination();
        }

        ParentChecklistNode checklist;
        RemoteParentChecklistNode rChecklist;
        // Uses the same fallback as pagination but is checked independently, so a missing
        // checklist leaves the other two parts unaffected.
        if (remote == null || (rChecklist = remote.getChecklist()) == null || (checklist = ParentChecklistNodeMapper.toDomain(rChecklist)) == null) {
            checklist = new ParentChecklistNode();
        }
        ParentChecklistNodePermissionsBundle permissionsBundle;
        RemoteParentChecklistNodePermissionsBundle rpermissionsBundle;
        if (remote == null || (rpermissionsBundle = remote.getPermissionsBundle()) == null || (permissionsBundle = ParentChecklistNodePermissionsBundleMapper.toDomain(rpermissionsBundle)) == null) {
            permissionsBundle = new ParentChecklistNodePermissionsBundle();
        }


        return new ChecklistsMeta(pagination, checklist, permissionsBundle);
    }

}
