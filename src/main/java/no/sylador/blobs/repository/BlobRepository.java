package no.sylador.blobs.repository;

import io.reactivex.e_2;
import io.reactivex.i_2;
import io.reactivex.x;

import java.util.List;

import no.sylador.domain.repository.blobs.model.BlobContainer;
import no.sylador.domain.repository.blobs.model.BlobResourceStatus;
import no.sylador.domain.repository.blobs.model.BlobStatus;
import no.sylador.domain.repository.blobs.model.CreateBlobResourceRequest;
import no.sylador.domain.repository.blobs.model.CreateBlobResourceResponse;
import no.sylador.domain.repository.blobs.model.UpdateBlobResourceRequest;
import no.sylador.domain.repository.blobs.model.UpdateBlobResourceResponse;
import no.sylador.domain.repository.blobs.model.BlobContainerWithAllBlobs;

/**
 * Counting and listing are keyed by ownerId and optionally a parentId. The observe methods return
 * different reactive types from the get, count and save methods.
 */
public interface BlobRepository {
    public x<no.sylador.domain.repository.blobs.model.Blob> getBlobRecord(String id);

    public x<BlobContainerWithAllBlobs> getBlob(String ownerId, String id);

    /**
     * statuses is varargs, so a call with no statuses passes an empty array rather than null.
     */
    public e_2<Integer> observeBlobCount(String ownerId, String parentId, BlobStatus ... statuses);

    public x<Integer> countBlobs(String ownerId);

    public x<Integer> countBlobsByStatus(String ownerId, String parentId, BlobStatus ... statuses);

    public x<Integer> saveBlobContainer(BlobContainer container);

    public x<Integer> saveBlob(no.sylador.domain.repository.blobs.model.Blob blob);

    /**
     * Saves a container and its blobs in one call and reports only completion, unlike saveBlob and
     * saveBlobContainer, which return an Integer.
     */
    public io.reactivex.Completable saveBlobs(BlobContainer container, List<no.sylador.domain.repository.blobs.model.Blob> blobs);

    public x<CreateBlobResourceResponse> createBlob(String ownerId, CreateBlobResourceRequest request);

    public x<UpdateBlobResourceResponse> updateBlob(String ownerId, String id, UpdateBlobResourceRequest request);

    public x<List<BlobContainerWithAllBlobs>> getBlobsByParent(String ownerId, String parentId);

    public e_2<List<BlobContainerWithAllBlobs>> observeBlobs(String ownerId, String parentId);

    public e_2<BlobResourceStatus> observeBlobStatus(String id);

    public x<List<BlobContainerWithAllBlobs>> getBlobs(String ownerId);

    public i_2<BlobContainer> observeBlob(String id);

    /**
     * Needs all three identifiers: owner, parent and blob id.
     */
    public io.reactivex.Completable deleteBlob(String ownerId, String parentId, String id);
}
