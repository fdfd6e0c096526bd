/*
 * Supplies IssuesApi by resolving a Retrofit from its provider and handing it to
 * RemoteDataSourceModule.provideIssuesRemoteDataSource. The instance method get() and the static
 * provideProxy follow the same path. providesIssuesRemoteDataSource takes a Retrofit directly for
 * callers that already have one.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.remote.issues.IssuesApi;

import retrofit2.Retrofit;

public final class IssuesRemoteDataSourceProvider implements Provider<IssuesApi> {
  private final RemoteDataSourceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public IssuesRemoteDataSourceProvider(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static IssuesRemoteDataSourceProvider create(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new IssuesRemoteDataSourceProvider(module, retrofitProvider);
  }

  public static IssuesApi provideProxy(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    // Retrofit is resolved on each call, so whether it is fresh or shared depends on the provider
    // given to create or the constructor.
    return providesIssuesRemoteDataSource(module, retrofitProvider.get());
  }

  public static IssuesApi providesIssuesRemoteDataSource(RemoteDataSourceModule module,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(module.provideIssuesRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IssuesApi get() {
    return provideProxy(module, retrofitProvider);
  }
}
