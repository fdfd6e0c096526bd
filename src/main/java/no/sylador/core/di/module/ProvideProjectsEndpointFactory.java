/*
 * Builds the ProjectsApi binding by passing the Retrofit from retrofitProvider to
 * RemoteDataSourceModule.provideProjectsRemoteDataSource. A null result is rejected with a
 * NullPointerException carrying the @Provides message.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.sylador.domain.data.remote.endpoint.projects.ProjectsApi;
import retrofit2.Retrofit;

public final class ProvideProjectsEndpointFactory implements Provider<ProjectsApi> {
  private final RemoteDataSourceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideProjectsEndpointFactory(RemoteDataSourceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ProvideProjectsEndpointFactory create(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProvideProjectsEndpointFactory(module, retrofitProvider);
  }

  public static ProjectsApi provideFromProvider(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return provideProjectsEndpoint(module, retrofitProvider.get());
  }

  /**
   * Usable directly with a Retrofit at hand; each call invokes the module anew.
   */
  public static ProjectsApi provideProjectsEndpoint(RemoteDataSourceModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.provideProjectsRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The factory stores no ProjectsApi, so every call repeats the Retrofit lookup and the module
   * call.
   */
  @Override
  public ProjectsApi get() {
    return provideFromProvider(module, retrofitProvider);
  }
}
