/*
 * Resource file with no URL, found by its project and document ids.
 */
package no.sylador.domain.service.downloader

data class ResourceFileWithoutUrl(
    override val name: String,
    val projectId: String,
    val documentId: String,
    override val extension: String
) : ResourceFile(name, extension)
