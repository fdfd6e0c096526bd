/*
 * Carries an optional geofencing permission bundle, which may be null.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.repository.model.BaseModel

data class GeofencingDetails (
        val permissionsBundle: GeofencingPermissionsBundle?
) : BaseModel()
