/*
 * Holds an organization's nullable name and a private nullable id.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import no.sylador.domain.repository.model.BaseModel

data class DocumentNodeDetailsOrganization(
    private val id: String? = null,
    val name: String? = null
): BaseModel()
