/*
 * Bundle type for the favorites presenter; it adds nothing to MvpBundle.
 */
package no.sylador.presentation.favorites

import no.sylador.core.mvp.bundle.MvpBundle

class FavoritesBundle : MvpBundle() {
}
