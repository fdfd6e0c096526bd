/*
 * Converts the remote checklist-details permissions bundle into the domain bundle, turning every
 * missing flag into a denied one.
 */
package no.sylador.domain.repository.checklists.model;

import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistDetailsPermissionsBundle;

public final class ChecklistDetailsPermissionsMapper {


    public static final ChecklistDetailsPermissionsBundle toDomain(RemoteChecklistDetailsPermissionsBundle bundle) {
        // A null bundle or any null flag yields false, so an empty response grants no right.
        return new ChecklistDetailsPermissionsBundle(
                bundle != null && bundle.getCanView() != null ? bundle.getCanView() : false,
                bundle != null && bundle.getCanEnable() != null ? bundle.getCanEnable() : false,
                bundle != null && bundle.getCanDisable() != null ? bundle.getCanDisable() : false
        );
    }


}
