/*
 * Download request for a shared document, with its name, URL and FileExtension.
 */
package no.sylador.domain.service.downloader

import no.sylador.domain.repository.files.model.FileExtension

data class ResourceFileShareDocument(
    val name: String,
    val url: String,
    val extension: FileExtension
) : ResourceFileRequest()
