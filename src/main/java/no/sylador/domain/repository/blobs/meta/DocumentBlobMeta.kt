/*
 * Describes a document blob by its project, folder and title, all nullable.
 */
package no.sylador.domain.repository.blobs.meta

import no.sylador.domain.repository.model.BlobMeta

data class DocumentBlobMeta (
        val projectId: String?,
        val folderId: String?,
        val title: String?
): BlobMeta() {
}
