/*
 * Supplies MembershipApi by resolving a Retrofit and passing it to
 * RemoteDataSourceModule.provideMembershipRemoteDataSource. The type served is MembershipApi, so
 * injection sites match on that type, not on this class's name. Each get() resolves Retrofit and
 * calls the module once.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.api.membership.MembershipApi;

import retrofit2.Retrofit;

public final class ImageServiceProvider implements Provider<MembershipApi> {
  private final RemoteDataSourceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ImageServiceProvider(RemoteDataSourceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ImageServiceProvider create(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ImageServiceProvider(module, retrofitProvider);
  }

  public static MembershipApi provideProxy(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return providesMembershipRemoteDataSource(module, retrofitProvider.get());
  }

  public static MembershipApi providesMembershipRemoteDataSource(RemoteDataSourceModule module,
      Retrofit retrofit) {
    // The result is checked for null, and a null throws NullPointerException with the message
    // shown.
    return Preconditions.checkNotNull(module.provideMembershipRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MembershipApi get() {
    return provideProxy(module, retrofitProvider);
  }
}
