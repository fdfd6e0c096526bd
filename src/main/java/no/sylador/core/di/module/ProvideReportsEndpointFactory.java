package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.sylador.domain.data.remote.endpoint.reports.RemoteReportService;
import retrofit2.Retrofit;

/**
 * Supplies RemoteReportService, built from Retrofit by the module's
 * provideReportsRemoteDataSource.
 */
public final class ProvideReportsEndpointFactory implements Provider<RemoteReportService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideReportsEndpointFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ProvideReportsEndpointFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProvideReportsEndpointFactory(module, retrofitProvider);
  }

  public static RemoteReportService provideFromProvider(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    // Retrofit is resolved, and the module method run, on each call.
    return provideReportsEndpoint(module, retrofitProvider.get());
  }

  public static RemoteReportService provideReportsEndpoint(ApiModule module, Retrofit retrofit) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideReportsRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RemoteReportService get() {
    return provideFromProvider(module, retrofitProvider);
  }
}
