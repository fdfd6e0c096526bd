/*
 * Carries the id that the projects screen passes to the repository for every page it loads.
 */
package no.sylador.presentation.catenda

import no.sylador.core.mvp.bundle.MvpBundle

class CatendaProjectsBundle(val projectId: String) : MvpBundle()
