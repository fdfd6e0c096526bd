/*
 * Download request for a report, keyed by project and report ids.
 */
package no.sylador.domain.service.downloader

data class ResourceFileRequestReport(
    val projectId: String,
    val reportId: String,
    val name: String?
) : ResourceFileRequest()
