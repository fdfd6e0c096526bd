/*
 * Supplies CounterApi from RemoteDataSourceModule.provideUtilRemoteDataSource, built from the
 * Retrofit that retrofitProvider yields at call time. get() defers to proxyProvideCounterApi to
 * resolve the provider and then to provideCounterApi, which calls the module and throws
 * NullPointerException on a null result.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.api.counter.CounterApi;

import retrofit2.Retrofit;

public final class CounterApiFactory implements Provider<CounterApi> {
  private final RemoteDataSourceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CounterApiFactory(RemoteDataSourceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CounterApi get() {
    // No caching happens here: two get() calls mean two provider lookups and two module calls.
    return proxyProvideCounterApi(module, retrofitProvider);
  }

  public static CounterApiFactory create(RemoteDataSourceModule module, Provider<Retrofit> retrofitProvider) {
    return new CounterApiFactory(module, retrofitProvider);
  }

  public static CounterApi proxyProvideCounterApi(RemoteDataSourceModule instance, Provider<Retrofit> retrofitProvider) {
    return provideCounterApi(instance, retrofitProvider.get());
  }

  public static CounterApi provideCounterApi(RemoteDataSourceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideUtilRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
