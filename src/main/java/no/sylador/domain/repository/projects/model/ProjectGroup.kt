/*
 * Every field is nullable and defaults to null, so a ProjectGroup can be built with no arguments.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.repository.model.BaseModel

data class ProjectGroup(
    val id: String? = null,
    val externalId: String? = null,
    val name: String? = null,
    val parentId: String? = null,
) : BaseModel()
