/*
 * Supplies CatendaApi from RemoteDataSourceModule.provideCateringRemoteDataSource, fed with a
 * Retrofit that retrofitProvider yields when get() runs. The path is get(), then
 * proxyProvideCatendaApi, which resolves the provider, then provideCatendaApi, which checks the
 * module's result.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.api.catenda.CatendaApi;

import retrofit2.Retrofit;

public final class CatendaApiFactory implements Provider<CatendaApi> {
  private final RemoteDataSourceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CatendaApiFactory(RemoteDataSourceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CatendaApi get() {
    return proxyProvideCatendaApi(module, retrofitProvider);
  }

  public static CatendaApiFactory create(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CatendaApiFactory(module, retrofitProvider);
  }

  public static CatendaApi proxyProvideCatendaApi(RemoteDataSourceModule instance,
      Provider<Retrofit> retrofitProvider) {
    return provideCatendaApi(instance, retrofitProvider.get());
  }

  public static CatendaApi provideCatendaApi(RemoteDataSourceModule instance, Retrofit retrofit) {
    // The object returned by provideCateringRemoteDataSource is what this factory hands out as
    // CatendaApi; a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCateringRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
