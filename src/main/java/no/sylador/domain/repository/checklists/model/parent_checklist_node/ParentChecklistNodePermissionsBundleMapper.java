/*
 * Converts the remote permissions of a parent checklist node into the domain bundle of seventeen
 * flags, covering archiving, filters, status and progress visibility, editing, adding nodes, items
 * and checklists, completing and verifying. Each flag is read on its own, so one absent value does
 * not affect the others.
 */
package no.sylador.domain.repository.checklists.model.parent_checklist_node;

import no.sylador.domain.data.remote.endpoint.checklists.model.parent_checklist_node.RemoteParentChecklistNodePermissionsBundle;

public final class ParentChecklistNodePermissionsBundleMapper {

    /**
     * Accepts a null remote bundle and still returns a new bundle, whose arguments are each a
     * plain true or false.
     */
    public static final ParentChecklistNodePermissionsBundle toDomain(RemoteParentChecklistNodePermissionsBundle remote) {
        // Each argument falls back to false when the remote bundle or that flag is null; for
        // example, a bundle with only canVerify set to true yields canVerify true and the other
        // sixteen false. The argument order must match the domain constructor, since all arguments
        // share one type and swapping two lines would silently swap two permissions.
        return new ParentChecklistNodePermissionsBundle(
                (remote != null && remote.getCanArchive() != null) ? remote.getCanArchive() : false,
                (remote != null && remote.getCanViewFilters() != null) ? remote.getCanViewFilters() : false,
                (remote != null && remote.getCanAddGroups() != null) ? remote.getCanAddGroups() : false,
                (remote != null && remote.getCanViewVerifiedStatus() != null) ? remote.getCanViewVerifiedStatus() : false,
                (remote != null && remote.getCanViewInProgressStatus() != null) ? remote.getCanViewInProgressStatus() : false,
                (remote != null && remote.getCanViewProgress() != null) ? remote.getCanViewProgress() : false,
                (remote != null && remote.getCanViewAssigneeFilter() != null) ? remote.getCanViewAssigneeFilter() : false,
                (remote != null && remote.getCanViewOverdueFilter() != null) ? remote.getCanViewOverdueFilter() : false,
                (remote != null && remote.getCanEditName() != null) ? remote.getCanEditName() : false,
                (remote != null && remote.getCanEditSfi() != null) ? remote.getCanEditSfi() : false,
                (remote != null && remote.getCanAddNode() != null) ? remote.getCanAddNode() : false,
                (remote != null && remote.getCanAddChecklistItem() != null) ? remote.getCanAddChecklistItem() : false,
                (remote != null && remote.getCanAddChecklist() != null) ? remote.getCanAddChecklist() : false,
                (remote != null && remote.getCanEnterEditMode() != null) ? remote.getCanEnterEditMode() : false,
                (remote != null && remote.getCanComplete() != null) ? remote.getCanComplete() : false,
                (remote != null && remote.getCanVerify() != null) ? remote.getCanVerify() : false,
                (remote != null && remote.getCanEditParent() != null) ? remote.getCanEditParent() : false
        );
    }
}
