/*
 * Fills UpdateOfflineDocumentsWorker's DocumentService, SchedulerProvider and StringProvider
 * fields through three static methods, each a plain field assignment. injectMembers assigns
 * nothing, so each field stays as it was until its static method is called.
 */
package no.sylador.domain.service.documents.worker;

import dagger.MembersInjector;
import no.sylador.documents.DocumentService;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;

public final class UpdateOfflineDocumentsWorkerMembersInjector implements MembersInjector<UpdateOfflineDocumentsWorker> {
    @Override
    public void injectMembers(UpdateOfflineDocumentsWorker instance) {
        // Injection goes through the static methods below.
    }

    public static void injectOfflineService(
            UpdateOfflineDocumentsWorker instance, DocumentService offlineService) {
        // Sets the worker's documentsRepository field, which is the only field this class fills
        // with a DocumentService.
        instance.documentsRepository = offlineService;
    }

    /**
     * Sets the worker's schedulerProvider field; documentsRepository is set by
     * injectOfflineService.
     */
    public static void injectDocumentsRepository(
            UpdateOfflineDocumentsWorker instance, SchedulerProvider schedulerProvider) {
        instance.schedulerProvider = schedulerProvider;
    }

    /**
     * Sets the worker's stringProvider field.
     */
    public static void injectSettings(
            UpdateOfflineDocumentsWorker instance, StringProvider stringProvider) {
        instance.stringProvider = stringProvider;
    }
}
