/*
 * Supplies ChangeRequestApi by asking RemoteDataSourceModule.provideChangeRequestRemoteDataSource
 * to build it from a Retrofit. get() passes the stored module and retrofitProvider to
 * proxyProvideChangeRequestApi. That method resolves the Retrofit and hands it to
 * provideChangeRequestApi, which makes the module call and the null check.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.api.changerequests.ChangeRequestApi;

import retrofit2.Retrofit;

public final class ChangeRequestApiFactory implements Provider<ChangeRequestApi> {
  private final RemoteDataSourceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ChangeRequestApiFactory(RemoteDataSourceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChangeRequestApi get() {
    return proxyProvideChangeRequestApi(module, retrofitProvider);
  }

  public static ChangeRequestApiFactory create(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ChangeRequestApiFactory(module, retrofitProvider);
  }

  public static ChangeRequestApi proxyProvideChangeRequestApi(RemoteDataSourceModule instance,
      Provider<Retrofit> retrofitProvider) {
    return provideChangeRequestApi(instance, retrofitProvider.get());
  }

  /**
   * Callers that already hold a Retrofit can call this directly and skip the provider; a null from
   * the module throws NullPointerException instead of being returned.
   */
  public static ChangeRequestApi provideChangeRequestApi(RemoteDataSourceModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideChangeRequestRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
