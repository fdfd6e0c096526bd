/*
 * Sealed root of the requests that ResourceFileService.download resolves into files.
 */
package no.sylador.domain.service.downloader

sealed class ResourceFileRequest
