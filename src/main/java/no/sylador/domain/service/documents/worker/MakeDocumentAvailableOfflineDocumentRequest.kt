/*
 * Holds the values one offline-download job needs; documentKey may be null.
 */
package no.sylador.domain.service.documents.worker

data class MakeDocumentAvailableOfflineDocumentRequest(
    val documentName: String,
    val projectId: String,
    val documentId: String,
    val documentKey: String?,
    val isExternal: Boolean
)
