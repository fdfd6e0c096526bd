/*
 * Resource file with no URL, found by its project and form ids.
 */
package no.sylador.domain.service.downloader

data class ResourceFileWithoutUrlNewSource(
    override val name: String,
    val projectId: String,
    val formId: String,
    override val extension: String
) : ResourceFile(name, extension)
