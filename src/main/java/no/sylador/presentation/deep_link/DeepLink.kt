/*
 * Sealed, serializable base type for the app's deep-link targets.
 */
package no.sylador.presentation.deep_link

import java.io.Serializable

sealed class DeepLink : Serializable {
    fun setIndex(index: Int) {}
}
