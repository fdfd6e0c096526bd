/*
 * Looks up flags by name in BuildConfig.FEATURE_FLAGS and branches on their state.
 */
package no.sylador.util.feature_flags

import no.sylador.BuildConfig

fun FeatureFlag.either(on: () -> Unit, off: () -> Unit) {
	// Any state other than "on" or "off" runs neither callback.
	when (state) {
		"on" -> on()
		"off" -> off()
	}
}

/**
 * first throws NoSuchElementException when no flag has this name.
 */
fun String.featureFlag(): FeatureFlag = BuildConfig.FEATURE_FLAGS.first { it.name == this }
