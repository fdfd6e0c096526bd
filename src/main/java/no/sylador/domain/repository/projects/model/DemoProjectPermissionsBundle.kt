/*
 * Wraps a single flag saying whether the state of demo projects may change.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.repository.model.BaseModel

data class DemoProjectPermissionsBundle(
        val canChangeDemoProjectsState: Boolean
) : BaseModel()
