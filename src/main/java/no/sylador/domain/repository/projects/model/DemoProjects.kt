/*
 * Pairs whether demo projects are enabled with their permission bundle.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.repository.model.BaseModel

data class DemoProjects(
        val isEnabled: Boolean,
        val permissionsBundle: DemoProjectPermissionsBundle
) : BaseModel()
