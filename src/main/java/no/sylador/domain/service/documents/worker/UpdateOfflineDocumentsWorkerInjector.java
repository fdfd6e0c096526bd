/*
 * Declares a single hook that fills an UpdateOfflineDocumentsWorker's injected fields.
 */
package no.sylador.domain.service.documents.worker;

public interface UpdateOfflineDocumentsWorkerInjector {
    void inject(UpdateOfflineDocumentsWorker worker);
}
