/*
 * Declares one method that fills the injected members of a BlobsUploadingWorker.
 */
package no.sylador.domain.service.blobs_uploading_service.worker;

public interface BlobsUploadingWorkerInjector {
    void injectMembers(BlobsUploadingWorker worker);
}
