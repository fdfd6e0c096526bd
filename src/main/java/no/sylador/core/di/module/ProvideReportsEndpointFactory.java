/*
 * Builds the RemoteReportService binding by passing the Retrofit from retrofitProvider to
 * RemoteDataSourceModule.provideReportsRemoteDataSource. The module's result is returned only when
 * it is non-null; otherwise a NullPointerException is thrown.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.sylador.domain.data.remote.endpoint.reports.RemoteReportService;
import retrofit2.Retrofit;

public final class ProvideReportsEndpointFactory implements Provider<RemoteReportService> {
  private final RemoteDataSourceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideReportsEndpointFactory(RemoteDataSourceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ProvideReportsEndpointFactory create(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProvideReportsEndpointFactory(module, retrofitProvider);
  }

  public static RemoteReportService provideFromProvider(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return provideReportsEndpoint(module, retrofitProvider.get());
  }

  /**
   * Callers holding a Retrofit can use this directly, bypassing retrofitProvider; nothing is
   * stored between calls.
   */
  public static RemoteReportService provideReportsEndpoint(RemoteDataSourceModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.provideReportsRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call re-resolves Retrofit and re-invokes the module, since this class keeps no
   * RemoteReportService.
   */
  @Override
  public RemoteReportService get() {
    return provideFromProvider(module, retrofitProvider);
  }
}
