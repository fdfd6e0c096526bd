/*
 * Sealed base type for download results: either the success or the failure outcome.
 */
package no.sylador.domain.service.downloader

sealed class FileResourceDownloadResult
