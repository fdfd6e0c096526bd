/*
 * Domain model of an available role, in which every field is optional and defaults to null.
 */
package no.sylador.domain.repository.project_invitations.model

import no.sylador.domain.repository.model.BaseModel

class AvailableRole(
    val key: String? = null,
    val translatedName: String? = null,
    val translatedDescription: String? = null,
) : BaseModel()
