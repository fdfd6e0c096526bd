/*
 * Empty bundle type that parameterizes the offline projects screen.
 */
package no.sylador.presentation.projects.offline_projects

import no.sylador.core.mvp.bundle.MvpBundle

class OfflineProjectsBundle : MvpBundle()
