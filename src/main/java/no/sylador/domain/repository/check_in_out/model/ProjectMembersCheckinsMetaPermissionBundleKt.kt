/*
 * Copies all three remote meta permission flags one to one, so the local bundle's false defaults
 * go unused here.
 */
package no.sylador.domain.repository.check_in_out.model

import no.sylador.domain.data.remote.endpoint.checkIns.model.RemoteProjectMembersCheckinsMetaPermissionBundle

fun RemoteProjectMembersCheckinsMetaPermissionBundle.toLocal() = ProjectMembersCheckInsMetaPermissionBundle(
    canModifyStartDate = this.canModifyStartDate,
    canModifyEndDate = this.canModifyEndDate,
    canAddGuest = this.canAddGuest
)
