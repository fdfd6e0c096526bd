/*
 * Sealed base of resolved files, holding the name and extension used for saving.
 */
package no.sylador.domain.service.downloader

sealed class ResourceFile(
    open val name: String,
    open val extension: String
)
