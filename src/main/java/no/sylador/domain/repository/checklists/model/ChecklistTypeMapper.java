/*
 * Translates checklist types between the remote and domain enums in both directions, falling back
 * when neither switch case matches.
 */
package no.sylador.domain.repository.checklists.model;

import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistType;

public final class ChecklistTypeMapper {

    public static final ChecklistType toDomain(RemoteChecklistType remote) {
        if (remote != null) switch (remote) {
            case CHECKLIST: return ChecklistType.CHECKLIST;
            case CHECKLIST_ITEM: return ChecklistType.CHECKLIST_ITEM;
        }
        // Null or any remote constant other than the two listed maps to UNKNOWN.
        return ChecklistType.UNKNOWN;
    }

    public static final RemoteChecklistType toRemote(ChecklistType checklistType) {
        if (checklistType != null) switch (checklistType) {
            case CHECKLIST: return RemoteChecklistType.CHECKLIST;
            case CHECKLIST_ITEM: return RemoteChecklistType.CHECKLIST_ITEM;
        }
        // The reverse has no unknown case, so null and UNKNOWN both become CHECKLIST.
        return RemoteChecklistType.CHECKLIST;
    }

}
