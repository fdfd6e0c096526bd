package no.sylador.domain.service.downloader

import io.reactivex.Single

interface DownloadService {

    /**
     * Unless bypassOfflineCheck is set, a file kept offline is served from the device.
     */
    fun download(
        downloadRequest: ResourceFileRequest,
        bypassOfflineCheck: Boolean = false
    ): Single<FileResourceDownloadResult>
}
