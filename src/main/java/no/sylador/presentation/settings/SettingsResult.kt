package no.sylador.presentation.settings

import no.sylador.core.mvp.bundle.MvpBundle

/**
 * Carries two flags back from settings, stored as a serializable extra by showResult.
 */
data class SettingsResult(
        val areCountersReset: Boolean,
        val hasShowDemoChanged: Boolean
) : MvpBundle() {

}
