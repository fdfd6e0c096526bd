/*
 * Holds the optional id and name of the organization that owns a folder node.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.repository.model.BaseModel

data class DocumentNodeFolderOrganization(
    val id: String? = null,
    val name: String? = null,
): BaseModel()
