/*
 * Plain holder for an issue snippet's project, title, message and document id.
 */
package no.sylador.domain.data.local.db.dao.blobs.meta

data class IssueSnippetBlobMetaEntity(
    val projectId: String = "",
    val title: String = "",
    val message: String = "",
    val documentId: String = ""
)
