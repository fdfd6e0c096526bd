package no.sylador.core.di.module

import no.sylador.domain.service.location.LocationProvider
import no.sylador.domain.service.location.LocationProviderImpl
import no.sylador.manager.GeofenceManager
import no.sylador.manager.GeofenceManagerImpl

/**
 * Binds the geofence manager and the location provider implementations to their interfaces.
 */
class ManagerBindingModule {

    fun bindGeofenceManager(impl: GeofenceManagerImpl): GeofenceManager = impl

    fun bindLocationProvider(impl: LocationProviderImpl): LocationProvider = impl
}
