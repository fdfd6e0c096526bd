/*
 * Holds the geofencing watch permissions for enabling and for disabling.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.repository.model.BaseModel

data class GeofencingPermissionsBundle(
        val canEnableWatching: Boolean,
        val canDisableWatching: Boolean
) : BaseModel() {
    /**
     * True when either flag is set, and left out of equals and copy().
     */
    val canChangeWatching: Boolean
        get() = canEnableWatching || canDisableWatching
}
