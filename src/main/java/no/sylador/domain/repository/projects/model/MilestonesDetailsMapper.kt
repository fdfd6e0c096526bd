/*
 * Turns server milestone details into their domain form. Null counts become 0 through orZero, a
 * null enabled flag becomes false, and the permissions bundle goes through
 * toMilestonesDetailsPermissionsBundle.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.core.extensions.orZero
import no.sylador.domain.data.remote.endpoint.projects.model.RemoteMilestonesDetails
import no.sylador.domain.data.remote.endpoint.projects.model.RemoteMilestonesDetailsPermissionsBundle

object MilestonesDetailsMapper {
    fun toMilestonesDetails(remote: RemoteMilestonesDetails): MilestonesDetails {
        return MilestonesDetails(
            completeMilestonesCount = remote.completeMilestonesCount.orZero(),
            totalMilestonesCount = remote.totalMilestonesCount.orZero(),
            isEnabled = remote.enabled ?: false,
            permissionsBundle = toMilestonesDetailsPermissionsBundle(remote.permissionsBundle)
        )
    }

    /**
     * Takes a nullable bundle, so a response without one still yields a bundle. A null bundle, or
     * any single null permission, denies that action.
     */
    fun toMilestonesDetailsPermissionsBundle(remote: RemoteMilestonesDetailsPermissionsBundle?): MilestonesDetailsPermissionsBundle {
        return MilestonesDetailsPermissionsBundle(
            canView = remote?.canView ?: false,
            canEnable = remote?.canEnable ?: false,
            canDisable = remote?.canDisable ?: false
        )
    }
}
