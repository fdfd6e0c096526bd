/*
 * Copies the remote per-member check-in and check-out flags unchanged into the local permission
 * bundle.
 */
package no.sylador.domain.repository.check_in_out.model

import no.sylador.domain.data.remote.endpoint.checkIns.model.RemoteProjectMemberCheckinPermissionBundle

fun RemoteProjectMemberCheckinPermissionBundle.toLocal() = ProjectMemberCheckinPermissionBundle(
    canCheckin = this.canCheckin,
    canCheckout = this.canCheckout
)
