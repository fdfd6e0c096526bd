/*
 * Declares the background jobs the app can request through androidx WorkManager. Each method
 * returns a WorkManager Operation handle, and createPendingRequests returns a list of them for one
 * blob container.
 */
package no.sylador.domain.service.work;

import androidx.work.Operation;

import java.util.List;

import no.sylador.domain.repository.blobs.model.BlobContainerWithAllBlobs;
import no.sylador.domain.service.documents.worker.MakeDocumentAvailableOfflineDocumentRequest;
import no.sylador.domain.service.documents.worker.UpdateOfflineDocumentsRequest;
import no.sylador.domain.service.downloader.ResourceFileRequest;

public interface WorkRequestProvider {
  Operation createPeriodicRequest();

  Operation createSyncRequest(ResourceFileRequest request);

  Operation createDocumentRequest(UpdateOfflineDocumentsRequest request);

  Operation createFileRequest(MakeDocumentAvailableOfflineDocumentRequest request);

  /**
   * createProjectRequest takes a plain String rather than a request object.
   */
  Operation createProjectRequest(String request);

  Operation createCleanupRequest();

  Operation createUploadRequest();

  Operation createRetryRequest();

  List<Operation> createPendingRequests(BlobContainerWithAllBlobs blobContainer);
}
