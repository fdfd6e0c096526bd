/*
 * Revision metadata: a document key and a comment, both defaulting empty.
 */
package no.sylador.domain.data.local.db.dao.blobs.meta

data class DocumentRevisionBlobMetaEntity(
    val documentKey: String = "",
    val comment: String = ""
)
