/*
 * Supplies CheckInApi from RemoteDataSourceModule.provideCheckInsRemoteDataSource, with the
 * Retrofit drawn from retrofitProvider only when get() runs rather than at construction. The
 * static methods give the same result without an instance: create wraps the arguments, the proxy
 * method resolves the provider, and the provide method calls the module and checks for null.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.api.checkins.CheckInApi;

import retrofit2.Retrofit;

public final class CheckInApiFactory implements Provider<CheckInApi> {
  private final RemoteDataSourceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CheckInApiFactory(RemoteDataSourceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CheckInApi get() {
    return proxyProvideCheckInApi(module, retrofitProvider);
  }

  public static CheckInApiFactory create(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CheckInApiFactory(module, retrofitProvider);
  }

  public static CheckInApi proxyProvideCheckInApi(RemoteDataSourceModule instance,
      Provider<Retrofit> retrofitProvider) {
    return provideCheckInApi(instance, retrofitProvider.get());
  }

  public static CheckInApi provideCheckInApi(RemoteDataSourceModule instance, Retrofit retrofit) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideCheckInsRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
