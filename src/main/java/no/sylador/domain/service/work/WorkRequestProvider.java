package no.sylador.domain.service.work;

import androidx.work.h_2;

import java.util.List;

import no.sylador.domain.repository.blobs.model.BlobContainerWithAllBlobs;
import no.sylador.domain.service.documents.worker.MakeDocumentAvailableOfflineDocumentRequest;
import no.sylador.domain.service.documents.worker.UpdateOfflineDocumentsRequest;
import no.sylador.domain.service.downloader.ResourceFileRequest;

/**
 * Builders for scheduled work. Only createPendingRequests returns a list, built from one blob
 * container.
 */
public interface WorkRequestProvider {
  h_2 createPeriodicRequest();

  h_2 createSyncRequest(ResourceFileRequest request);

  h_2 createDocumentRequest(UpdateOfflineDocumentsRequest request);

  h_2 createFileRequest(MakeDocumentAvailableOfflineDocumentRequest request);

  h_2 createProjectRequest(String request);

  h_2 createCleanupRequest();

  h_2 createUploadRequest();

  h_2 createRetryRequest();

  List<h_2> createPendingRequests(BlobContainerWithAllBlobs blobContainer);
}
