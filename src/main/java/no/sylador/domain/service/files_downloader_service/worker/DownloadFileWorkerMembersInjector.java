/*
 * Gives DownloadFileWorker its DownloadService through one static method. The injectMembers
 * override assigns nothing.
 */
package no.sylador.domain.service.files_downloader_service.worker;

import dagger.MembersInjector;
import no.sylador.domain.service.downloader.DownloadService;

public final class DownloadFileWorkerMembersInjector implements MembersInjector<DownloadFileWorker> {
    @Override
    public void injectMembers(DownloadFileWorker instance) {
        // Injection goes through the static method below.
    }

    /**
     * Stores the service in the worker's filesDownloadService field, replacing any earlier value.
     */
    public static void injectDownloadService(
            DownloadFileWorker instance, DownloadService filesDownloadService) {
        instance.filesDownloadService = filesDownloadService;
    }
}
