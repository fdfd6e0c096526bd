/*
 * Gives MakeDocumentAvailableOfflineWorker its DocumentService through one static method. The
 * injectMembers override assigns nothing.
 */
package no.sylador.domain.service.documents.worker;

import dagger.MembersInjector;
import no.sylador.documents.DocumentService;

public final class MakeDocumentAvailableOfflineWorkerMembersInjector implements MembersInjector<MakeDocumentAvailableOfflineWorker> {
  @Override
  public void injectMembers(MakeDocumentAvailableOfflineWorker instance) {
    // Injection goes through the static method below.
  }

  /**
   * Stores the service in the worker's documentsRepository field, replacing any earlier value,
   * including with null.
   */
  public static void injectOfflineService(
      MakeDocumentAvailableOfflineWorker instance, DocumentService offlineService) {
    instance.documentsRepository = offlineService;
  }
}
