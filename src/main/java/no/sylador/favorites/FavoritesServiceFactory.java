/*
 * Supplies FavoriteRepositoryImpl objects as a javax.inject Provider built from a FavoriteApi
 * provider and a SchedulerProvider provider. Both are resolved only inside newInstance, so every
 * get() builds a new repository with freshly requested dependencies.
 */
package no.sylador.favorites;

import javax.inject.Provider;

import no.sylador.domain.data.remote.endpoint.favorites.FavoriteApi;
import no.sylador.util.providers.SchedulerProvider;

public final class FavoritesServiceFactory implements Provider<FavoriteRepositoryImpl> {
  private final Provider<FavoriteApi> favoritesEndpoint;

  private final Provider<SchedulerProvider> contextProvider;

  public FavoritesServiceFactory(Provider<FavoriteApi> favoritesEndpoint,
      Provider<SchedulerProvider> contextProvider) {
    this.favoritesEndpoint = favoritesEndpoint;
    this.contextProvider = contextProvider;
  }

  @Override
  public FavoriteRepositoryImpl get() {
    return newInstance(favoritesEndpoint, contextProvider);
  }

  public static FavoritesServiceFactory create(Provider<FavoriteApi> favoritesEndpoint,
      Provider<SchedulerProvider> contextProvider) {
    return new FavoritesServiceFactory(favoritesEndpoint, contextProvider);
  }

  public static FavoriteRepositoryImpl newInstance(Provider<FavoriteApi> favoritesEndpoint,
      Provider<SchedulerProvider> contextProvider) {
    // The FavoriteApi goes first and the SchedulerProvider second, matching the repository
    // constructor's positional parameters.
    return new FavoriteRepositoryImpl(favoritesEndpoint.get(), contextProvider.get());
  }
}
