/*
 * Supplies FavoriteApi by resolving a Retrofit from its provider and passing it to
 * RemoteDataSourceModule.provideFavoriteRemoteDataSource. get() calls provideProxy, which resolves
 * Retrofit and then calls providesFavoriteRemoteDataSource, which calls the module and checks for
 * null. No instance is held between calls, so reuse rests on the providers supplied.
 */
package no.sylador.core.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.sylador.domain.data.remote.endpoint.favorites.FavoriteApi;

import retrofit2.Retrofit;

public final class FavoritesServiceProvider implements Provider<FavoriteApi> {
  private final RemoteDataSourceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public FavoritesServiceProvider(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static FavoritesServiceProvider create(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new FavoritesServiceProvider(module, retrofitProvider);
  }

  public static FavoriteApi provideProxy(RemoteDataSourceModule module,
      Provider<Retrofit> retrofitProvider) {
    return providesFavoriteRemoteDataSource(module, retrofitProvider.get());
  }

  public static FavoriteApi providesFavoriteRemoteDataSource(RemoteDataSourceModule module,
      Retrofit retrofit) {
    // A null API from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideFavoriteRemoteDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FavoriteApi get() {
    return provideProxy(module, retrofitProvider);
  }
}
