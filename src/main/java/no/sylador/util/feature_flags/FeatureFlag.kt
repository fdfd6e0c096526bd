/*
 * A named feature flag whose state is held as a plain string; it is Serializable.
 */
package no.sylador.util.feature_flags

import java.io.Serializable

data class FeatureFlag(val name: String, val state: String) : Serializable
