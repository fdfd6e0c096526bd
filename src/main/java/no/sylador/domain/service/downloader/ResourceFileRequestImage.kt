/*
 * Request for an image by project and key, resolved to a url before download.
 */
package no.sylador.domain.service.downloader

data class ResourceFileRequestImage(
    val projectId: String,
    val key: String
) : ResourceFileRequest()
