/*
 * Assigns a BlobsUploadingService straight into a BlobsCleanUpWorker's field, so that field must
 * stay visible to this package.
 */
package no.sylador.domain.service.blobs_clean_up;

import no.sylador.domain.service.blobs_uploading_service.BlobsUploadingService;

public final class BlobsCleanUpWorker_MembersInjector {
  public static void injectBlobsUploadingService(BlobsCleanUpWorker instance,
      BlobsUploadingService blobsUploadingService) {
    instance.blobsUploadingService = blobsUploadingService;
  }
}
