/*
 * MVP bundle holding a single flag that records whether counters were reset.
 */
package no.sylador.presentation.project_settings

import no.sylador.core.mvp.bundle.MvpBundle

data class ProjectSettingsResult(val areCountersReset: Boolean) : MvpBundle()
