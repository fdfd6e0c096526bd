/*
 * Multi-image entry metadata: issue id and message, both defaulting empty.
 */
package no.sylador.domain.data.local.db.dao.blobs.meta

data class IssueMultiImageEntryBlobMetaEntity(
    val issueId: String = "",
    val message: String = ""
)
