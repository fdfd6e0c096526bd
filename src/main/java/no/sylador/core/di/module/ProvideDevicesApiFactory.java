/*
 * Builds the DevicesApi binding from the Retrofit supplied by retrofitProvider. provideDevicesApi
 * delegates to RemoteDataSourceModule.providePushNotificationRemoteDataSource and rejects a null
 * result with a NullPointerException.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.sylador.api.devices.DevicesApi;
import retrofit2.Retrofit;

public final class ProvideDevicesApiFactory implements Provider<DevicesApi> {
  private final RemoteDataSourceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideDevicesApiFactory(RemoteDataSourceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ProvideDevicesApiFactory create(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProvideDevicesApiFactory(module, retrofitProvider);
  }

  public static DevicesApi provideFromProvider(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return provideDevicesApi(module, retrofitProvider.get());
  }

  /**
   * Callers that already hold a Retrofit can call this directly and skip the provider.
   */
  public static DevicesApi provideDevicesApi(RemoteDataSourceModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.providePushNotificationRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every call asks retrofitProvider again and calls the module again; this class caches no
   * DevicesApi.
   */
  @Override
  public DevicesApi get() {
    return provideFromProvider(module, retrofitProvider);
  }
}
