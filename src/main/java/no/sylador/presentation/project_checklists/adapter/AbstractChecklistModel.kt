package no.sylador.presentation.project_checklists.adapter

import no.sylador.domain.repository.model.BaseModel

/**
 * Project checklists list model base.
 */
abstract class AbstractChecklistModel(open val id: String?) : BaseModel()
