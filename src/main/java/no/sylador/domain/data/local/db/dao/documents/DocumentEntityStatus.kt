/*
 * Lifecycle states for a stored document row, with UNKNOWN as the default.
 */
package no.sylador.domain.data.local.db.dao.documents

enum class DocumentEntityStatus {
    PENDING_DOWNLOAD,
    DOWNLOADED,
    DELETED_META,
    DELETED_IMAGES,
    UNKNOWN
}
