package no.sylador.domain.service.blobs_creating_service;

import io.reactivex.Single;

import java.util.List;

import no.sylador.domain.repository.blobs.model.BlobContainerWithAllBlobs;

/**
 * A container can be created from one request object or from the same data passed as separate
 * arguments.
 */
public interface BlobsCreatingService {

    Single<BlobContainerWithAllBlobs> createBlobContainerFromRequest(CreateBlobContainerRequest request);

    Single<BlobContainerWithAllBlobs> createBlobContainer(
        String resourceId,
        String resourceParentId,
        String resourceType,
        String name,
        boolean isVisibleToAllUsers,
        List<String> userIdsWithAccess,
        List<String> groupIdsWithAccess,
        List<BlobFile> photos,
        String hash,
        String filename
    );
}
