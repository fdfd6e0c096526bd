package no.sylador.domain.service.blobs_uploading_service;

/**
 * Uploads are queued by file hash but cancelled by blob node id.
 */
public interface BlobsUploadingService {

    io.reactivex.Completable enqueueUpload(String fileHash, boolean hasRemoteUrl);

    io.reactivex.Completable cancelUpload(String blobNodeId);

    io.reactivex.Completable resumeUploads();
}
