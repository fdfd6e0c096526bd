package no.sylador.presentation.info

import no.sylador.core.mvp.bundle.MvpBundle

/**
 * Carries which InfoType the info screen shows across the launch.
 */
data class InfoBundle(val type: InfoType) : MvpBundle()
