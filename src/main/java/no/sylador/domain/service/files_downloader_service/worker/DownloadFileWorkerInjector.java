/*
 * Declares a single hook that fills a DownloadFileWorker's injected fields.
 */
package no.sylador.domain.service.files_downloader_service.worker;

public interface DownloadFileWorkerInjector {
    void inject(DownloadFileWorker worker);
}
