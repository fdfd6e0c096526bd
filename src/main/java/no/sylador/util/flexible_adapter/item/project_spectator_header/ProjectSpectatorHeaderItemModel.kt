/*
 * Carries the optional message text that a spectator header row displays.
 */
package no.sylador.util.flexible_adapter.item.project_spectator_header

import no.sylador.domain.repository.model.BaseModel

data class ProjectSpectatorHeaderItemModel(

        val message: String? = null

) : BaseModel()
