/*
 * Wraps the id of a newly created related folder, which may be null.
 */
package no.sylador.domain.repository.checklists.model

import no.sylador.domain.repository.model.BaseModel

data class NewRelatedFolderCreated(val id: String?) : BaseModel()
