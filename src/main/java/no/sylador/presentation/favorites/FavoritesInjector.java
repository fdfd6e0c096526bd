/*
 * Contract for filling in a FavoritesActivity's dependencies with one inject call.
 */
package no.sylador.presentation.favorites;

public interface FavoritesInjector {

    void inject(FavoritesActivity activity);
}
