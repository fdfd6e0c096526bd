/*
 * Status values stored in the status column of blob_containers rows.
 */
package no.sylador.domain.data.local.db.dao.blobs

enum class BlobContainerStatusEntity {
    ACTIVE,
    INACTIVE,
    UNKNOWN
}
