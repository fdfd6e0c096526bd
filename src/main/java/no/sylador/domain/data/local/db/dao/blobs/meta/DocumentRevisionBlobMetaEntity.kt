package no.sylador.domain.data.local.db.dao.blobs.meta

/**
 * Serialized under the issueId and folderId keys, not under its own field names.
 */
data class DocumentRevisionBlobMetaEntity(
    val documentKey: String = "",
    val comment: String = ""
)
