/*
 * Resource file that can be fetched straight from a URL, with a string extension.
 */
package no.sylador.domain.service.downloader

data class ResourceFileWithUrl(
    override val name: String,
    val url: String,
    override val extension: String
) : ResourceFile(name, extension)
