/*
 * Holds static helpers that assign a CreateDocumentService and an UploadQueueLogging directly into
 * a CreateDocumentJob's fields, one dependency per method.
 */
package no.sylador.domain.service.create_document_service.job;

import no.sylador.domain.service.create_document_service.CreateDocumentService;
import no.sylador.service.upload_queue_notification_service.UploadQueueLogging;

public final class CreateDocumentJob_MembersInjector {
  public static void injectDocumentService(CreateDocumentJob instance,
      CreateDocumentService documentService) {
    // The parameter named documentService lands in the field createDocumentService, which must be
    // reachable from this package.
    instance.createDocumentService = documentService;
  }

  /**
   * The UploadQueueLogging argument fills the field named uploadQueueNotificationServiceRelay.
   */
  public static void injectUploadQueueNotificationService(CreateDocumentJob instance,
      UploadQueueLogging uploadQueueNotificationService) {
    instance.uploadQueueNotificationServiceRelay = uploadQueueNotificationService;
  }
}
