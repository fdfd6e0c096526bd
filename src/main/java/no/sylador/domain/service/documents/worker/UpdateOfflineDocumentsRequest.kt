/*
 * Carries the project id that UpdateOfflineDocumentsWorker passes through its input Data.
 */
package no.sylador.domain.service.documents.worker

data class UpdateOfflineDocumentsRequest(
    val projectId: String
)
