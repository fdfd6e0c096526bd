/*
 * Request for a form that download fetches by project and document id, with no url lookup.
 */
package no.sylador.domain.service.downloader

data class ResourceFileRequestForm(
    val projectId: String,
    val documentId: String,
    val name: String,
    val extension: String,
) : ResourceFileRequest()
