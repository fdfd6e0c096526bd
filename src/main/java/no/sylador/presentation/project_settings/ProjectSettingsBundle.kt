/*
 * MVP bundle type used by the settings activity, holding one project id.
 */
package no.sylador.presentation.project_settings

import no.sylador.core.mvp.bundle.MvpBundle

data class ProjectSettingsBundle(val projectId: String) : MvpBundle()
