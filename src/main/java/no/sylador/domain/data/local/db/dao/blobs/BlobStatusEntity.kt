/*
 * Status values for blob rows, matched by the DAO's IN (:statuses) counts.
 */
package no.sylador.domain.data.local.db.dao.blobs

enum class BlobStatusEntity {
    UPLOADING,
    UPLOADED,
    PENDING,
    PROCESSING,
    ERROR,
    CANCELED,
    UNKNOWN
}
