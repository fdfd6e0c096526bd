/*
 * Builds the MembersApi binding by passing the Retrofit from retrofitProvider to
 * RemoteDataSourceModule.provideProjectMembersRemoteDataSource. A null result from the module
 * throws a NullPointerException carrying the @Provides message.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.sylador.api.members.MembersApi;
import retrofit2.Retrofit;

public final class ProvideMembersApiFactory implements Provider<MembersApi> {
  private final RemoteDataSourceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideMembersApiFactory(RemoteDataSourceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ProvideMembersApiFactory create(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProvideMembersApiFactory(module, retrofitProvider);
  }

  public static MembersApi provideFromProvider(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return provideMembersApi(module, retrofitProvider.get());
  }

  /**
   * Can be called directly with a Retrofit already in hand, bypassing the provider.
   */
  public static MembersApi provideMembersApi(RemoteDataSourceModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.provideProjectMembersRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No MembersApi is cached; each call resolves Retrofit and calls the module again.
   */
  @Override
  public MembersApi get() {
    return provideFromProvider(module, retrofitProvider);
  }
}
