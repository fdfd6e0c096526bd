/*
 * Describes a folder node by its id, title, type, parent link and owning organization, all
 * nullable and defaulting to null, on top of BaseMeta.
 */
package no.sylador.domain.repository.documents.model

import no.sylador.domain.repository.model.envelope.meta.BaseMeta

data class DocumentNodeFolder(
    val id: String? = null,
    val title: String? = null,
    val type: DocumentNodeType? = null,

    val parentId: String? = null,

    val hasParent: Boolean? = null,

    val organization: DocumentNodeFolderOrganization? = null
) : BaseMeta()
