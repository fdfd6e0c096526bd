/*
 * Sealed root of task resource payloads, so a when over its subtypes can be exhaustive.
 */
package no.sylador.domain.repository.tasks.model

import no.sylador.domain.repository.model.BaseModel

sealed class TaskResourceData : BaseModel()
