/*
 * Builds the Organization binding by passing the Retrofit from retrofitProvider to
 * RemoteDataSourceModule.provideOrganizationRemoteDataSource. The module's result is returned only
 * if non-null; otherwise a NullPointerException with the @Provides message is thrown.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.sylador.domain.data.remote.endpoint.organizations.Organization;
import retrofit2.Retrofit;

public final class ProvideOrganizationsEndpointFactory implements Provider<Organization> {
  private final RemoteDataSourceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideOrganizationsEndpointFactory(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ProvideOrganizationsEndpointFactory create(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProvideOrganizationsEndpointFactory(module, retrofitProvider);
  }

  public static Organization provideFromProvider(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return provideOrganizationsEndpoint(module, retrofitProvider.get());
  }

  /**
   * Callers with a Retrofit already in hand can call this directly, without a factory instance.
   */
  public static Organization provideOrganizationsEndpoint(RemoteDataSourceModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.provideOrganizationRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No Organization is cached, so each call resolves Retrofit and invokes the module again.
   */
  @Override
  public Organization get() {
    return provideFromProvider(module, retrofitProvider);
  }
}
