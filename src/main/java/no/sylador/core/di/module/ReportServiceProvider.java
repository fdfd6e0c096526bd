/*
 * Supplies GeofencingApi by resolving a Retrofit and passing it to
 * RemoteDataSourceModule.provideGeofenceRemoteDataSource. get() delegates to provideProxy, which
 * resolves Retrofit and then calls providesGeofenceRemoteDataSource, which calls the module.
 * Nothing is stored between calls.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.remote.geofencing.GeofencingApi;

import retrofit2.Retrofit;

public final class ReportServiceProvider implements Provider<GeofencingApi> {
  private final RemoteDataSourceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ReportServiceProvider(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ReportServiceProvider create(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ReportServiceProvider(module, retrofitProvider);
  }

  public static GeofencingApi provideProxy(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return providesGeofenceRemoteDataSource(module, retrofitProvider.get());
  }

  public static GeofencingApi providesGeofenceRemoteDataSource(RemoteDataSourceModule module,
      Retrofit retrofit) {
    // A null from the module is rejected with NullPointerException and this message rather than
    // handed to callers.
    return Preconditions.checkNotNull(module.provideGeofenceRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GeofencingApi get() {
    return provideProxy(module, retrofitProvider);
  }
}
