/*
 * Builds GeofencingServiceImpl objects for dependency injection from four stored providers. get
 * and provideInstance resolve each provider once per call and pass the values to the
 * GeofencingServiceImpl constructor in this order: no.sylador.geofencing.GeofencingService,
 * SchedulerProvider, LocationProvider, GeofenceManager. A new object is created on every call.
 */
package no.sylador.domain.service.geofencing_service;

import javax.inject.Provider;

import no.sylador.domain.service.location.LocationProvider;
import no.sylador.manager.GeofenceManager;
import no.sylador.util.providers.SchedulerProvider;

public final class GeofencingServiceFactory implements Provider<GeofencingServiceImpl> {
  /**
   * Written fully qualified because this package declares its own GeofencingService interface,
   * which the simple name would refer to.
   */
  private final Provider<no.sylador.geofencing.GeofencingService> locationRepositoryProvider;

  private final Provider<SchedulerProvider> settingsProvider;

  private final Provider<LocationProvider> geofenceServiceProvider;

  private final Provider<GeofenceManager> managerProvider;

  public GeofencingServiceFactory(
      Provider<no.sylador.geofencing.GeofencingService> locationRepositoryProvider,
      Provider<SchedulerProvider> settingsProvider,
      Provider<LocationProvider> geofenceServiceProvider,
      Provider<GeofenceManager> managerProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.geofenceServiceProvider = geofenceServiceProvider;
    this.managerProvider = managerProvider;
  }

  /**
   * Reads all four providers on each call and caches nothing.
   */
  @Override
  public GeofencingServiceImpl get() {
    return provideInstance(
        locationRepositoryProvider, settingsProvider, geofenceServiceProvider, managerProvider);
  }

  public static GeofencingServiceFactory create(
      Provider<no.sylador.geofencing.GeofencingService> locationRepositoryProvider,
      Provider<SchedulerProvider> settingsProvider,
      Provider<LocationProvider> geofenceServiceProvider,
      Provider<GeofenceManager> managerProvider) {
    return new GeofencingServiceFactory(
        locationRepositoryProvider, settingsProvider, geofenceServiceProvider, managerProvider);
  }

  /**
   * Arguments are evaluated left to right, so a provider that throws stops the later ones from
   * being read and no service is built.
   */
  public static GeofencingServiceImpl provideInstance(
      Provider<no.sylador.geofencing.GeofencingService> locationRepositoryProvider,
      Provider<SchedulerProvider> settingsProvider,
      Provider<LocationProvider> geofenceServiceProvider,
      Provider<GeofenceManager> managerProvider) {
    return new GeofencingServiceImpl(
        locationRepositoryProvider.get(),
        settingsProvider.get(),
        geofenceServiceProvider.get(),
        managerProvider.get());
  }
}
