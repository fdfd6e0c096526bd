/*
 * Holds static helpers that write dependencies straight into a BlobsUploadingWorker's fields. One
 * sets the upload service and the other stores the UploadQueueLogging instance.
 */
package no.sylador.domain.service.blobs_uploading_service.worker;

import no.sylador.domain.service.blobs_uploading_service.BlobsUploadingService;
import no.sylador.service.upload_queue_notification_service.UploadQueueLogging;

public final class BlobsUploadingWorker_MembersInjector {
  public static void injectBlobsUploadingService(BlobsUploadingWorker instance,
      BlobsUploadingService blobsUploadingService) {
    // Direct field assignment means the worker's field must be reachable from this package, and
    // nothing here checks for null.
    instance.blobsUploadingService = blobsUploadingService;
  }

  /**
   * The UploadQueueLogging argument goes into the field named uploadQueueNotificationServiceRelay.
   */
  public static void injectUploadQueueNotificationService(BlobsUploadingWorker instance,
      UploadQueueLogging uploadQueueNotificationService) {
    instance.uploadQueueNotificationServiceRelay = uploadQueueNotificationService;
  }
}
