/*
 * Request for a project document; download resolves it through document details to a url.
 */
package no.sylador.domain.service.downloader

data class ResourceFileRequestDocument(
    val projectId: String,
    val documentId: String,
    val documentKey: String,
    val isExternal: Boolean
) : ResourceFileRequest()
