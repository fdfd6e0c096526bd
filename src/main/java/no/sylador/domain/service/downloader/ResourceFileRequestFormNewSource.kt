/*
 * Request for a form fetched by project and form id; the extension defaults to FileExtension.PDF's
 * value.
 */
package no.sylador.domain.service.downloader

import no.sylador.domain.repository.files.model.FileExtension

data class ResourceFileRequestFormNewSource(
    val projectId: String,
    val formId: String,
    val name: String,
    val extension: String = FileExtension.PDF.value
) : ResourceFileRequest()
