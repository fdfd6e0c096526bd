/*
 * Snippet metadata: issue id, message and document id, all defaulting empty.
 */
package no.sylador.domain.data.local.db.dao.blobs.meta

data class IssueEntrySnippetBlobMetaEntity(
    val issueId: String = "",
    val message: String = "",
    val documentId: String = ""
)
