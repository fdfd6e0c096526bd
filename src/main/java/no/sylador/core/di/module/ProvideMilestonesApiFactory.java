/*
 * Builds the MilestonesApi binding by passing the Retrofit from retrofitProvider to
 * RemoteDataSourceModule.provideMilestoneRemoteDataSource. The module's result is returned only
 * when it is non-null.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.sylador.api.milestones.MilestonesApi;
import retrofit2.Retrofit;

public final class ProvideMilestonesApiFactory implements Provider<MilestonesApi> {
  private final RemoteDataSourceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideMilestonesApiFactory(RemoteDataSourceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ProvideMilestonesApiFactory create(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProvideMilestonesApiFactory(module, retrofitProvider);
  }

  public static MilestonesApi provideFromProvider(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return provideMilestonesApi(module, retrofitProvider.get());
  }

  /**
   * Callers holding a Retrofit can use this directly; a null module result throws a
   * NullPointerException here.
   */
  public static MilestonesApi provideMilestonesApi(RemoteDataSourceModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.provideMilestoneRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call re-resolves Retrofit and re-invokes the module, since the factory stores no
   * MilestonesApi.
   */
  @Override
  public MilestonesApi get() {
    return provideFromProvider(module, retrofitProvider);
  }
}
