package no.sylador.domain.service.downloader

/**
 * The request of a file worker whose input could not be read: there is nothing to download.
 */
object EmptyDownloadRequest : ResourceFileRequest()
