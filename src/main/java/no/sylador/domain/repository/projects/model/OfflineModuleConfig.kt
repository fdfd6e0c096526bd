/*
 * Holds a single flag saying whether the offline module is enabled.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.repository.model.BaseModel

data class OfflineModuleConfig(val isEnabled: Boolean) : BaseModel()
