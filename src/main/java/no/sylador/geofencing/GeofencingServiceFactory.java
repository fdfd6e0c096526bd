/*
 * Supplies GeofencingRepositoryImpl objects as a javax.inject Provider backed by one GeofencingApi
 * provider. The API is requested only in newInstance, so each get() builds a new repository, and
 * create is the static counterpart of the constructor.
 */
package no.sylador.geofencing;

import javax.inject.Provider;

import no.sylador.remote.geofencing.GeofencingApi;

public final class GeofencingServiceFactory implements Provider<GeofencingRepositoryImpl> {
  private final Provider<GeofencingApi> geofencingEndpoint;

  public GeofencingServiceFactory(Provider<GeofencingApi> geofencingEndpoint) {
    this.geofencingEndpoint = geofencingEndpoint;
  }

  @Override
  public GeofencingRepositoryImpl get() {
    return newInstance(geofencingEndpoint);
  }

  public static GeofencingServiceFactory create(Provider<GeofencingApi> geofencingEndpoint) {
    return new GeofencingServiceFactory(geofencingEndpoint);
  }

  public static GeofencingRepositoryImpl newInstance(Provider<GeofencingApi> geofencingEndpoint) {
    return new GeofencingRepositoryImpl(geofencingEndpoint.get());
  }
}
