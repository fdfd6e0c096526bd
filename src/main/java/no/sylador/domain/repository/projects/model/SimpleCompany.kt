/*
 * A small company summary whose name, logo URL and website URL all default to null.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.repository.model.BaseModel

data class SimpleCompany(
    val name: String? = null,
    val logoUrl: String? = null,
    val websiteUrl: String? = null,
) : BaseModel()
