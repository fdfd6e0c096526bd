/*
 * Document metadata: project, folder and title, all defaulting empty.
 */
package no.sylador.domain.data.local.db.dao.blobs.meta

data class DocumentBlobMetaEntity(
    val projectId: String = "",
    val folderId: String = "",
    val title: String = ""
)
