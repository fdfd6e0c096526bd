/*
 * Declares one method that fills the injected members of a BlobsCleanUpWorker.
 */
package no.sylador.domain.service.blobs_clean_up;

public interface BlobsCleanUpWorkerInjector {
    void injectMembers(BlobsCleanUpWorker worker);
}
