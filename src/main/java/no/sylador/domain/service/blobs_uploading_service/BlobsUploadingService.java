package no.sylador.domain.service.blobs_uploading_service;

/**
 * Uploads are queued by file hash but cancelled by blob node id.
 */
public interface BlobsUploadingService {

    io.reactivex.a_2 enqueueUpload(String fileHash, boolean hasRemoteUrl);

    io.reactivex.a_2 cancelUpload(String blobNodeId);

    io.reactivex.a_2 resumeUploads();
}
