/*
 * Builds the InvitationsApi binding by passing the Retrofit from retrofitProvider to
 * RemoteDataSourceModule.provideProjectInfoRemoteDataSource. The module's result is returned only
 * if it is non-null. A null result throws a NullPointerException with the @Provides message.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.sylador.api.invitations.InvitationsApi;
import retrofit2.Retrofit;

public final class ProvideInvitationsApiFactory implements Provider<InvitationsApi> {
  private final RemoteDataSourceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideInvitationsApiFactory(RemoteDataSourceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ProvideInvitationsApiFactory create(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProvideInvitationsApiFactory(module, retrofitProvider);
  }

  public static InvitationsApi provideFromProvider(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return provideInvitationsApi(module, retrofitProvider.get());
  }

  /**
   * Usable without a factory instance when a Retrofit is already at hand; each call invokes the
   * module again.
   */
  public static InvitationsApi provideInvitationsApi(RemoteDataSourceModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.provideProjectInfoRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public InvitationsApi get() {
    return provideFromProvider(module, retrofitProvider);
  }
}
