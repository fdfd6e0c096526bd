package no.sylador.domain.service.blobs_uploading_service;

/**
 * A blob is uploaded by its id; a failed upload is recorded on the blob, fatal or not.
 */
public interface BlobsUploadingService {

    io.reactivex.Completable enqueueUpload(String blobId, boolean fatal);

    io.reactivex.Completable createOrUpdateBlobResource(String blobId);

    io.reactivex.Completable cleanUp();
}
