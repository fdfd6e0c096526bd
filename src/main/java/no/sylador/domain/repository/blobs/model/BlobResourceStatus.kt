/*
 * Blob resource status values, each holding a private string label.
 */
package no.sylador.domain.repository.blobs.model

enum class BlobResourceStatus(private val value: String) {
    ACTIVE("active"),
    INACTIVE("inactive"),
    UNKNOWN("unknown");
}
