/*
 * Declares the blob storage contract in RxJava 2 types: one-shot reads and writes return Single or
 * Completable, and live queries return Flowable. Blobs are grouped into containers, and most
 * queries are scoped by an owner id and, optionally, a parent id. A lookup by id alone is
 * available for a blob record, a container and a status stream.
 */
package no.sylador.blobs.repository;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

import no.sylador.domain.repository.blobs.model.BlobContainer;
import no.sylador.domain.repository.blobs.model.BlobResourceStatus;
import no.sylador.domain.repository.blobs.model.BlobStatus;
import no.sylador.domain.repository.blobs.model.CreateBlobResourceRequest;
import no.sylador.domain.repository.blobs.model.CreateBlobResourceResponse;
import no.sylador.domain.repository.blobs.model.UpdateBlobResourceRequest;
import no.sylador.domain.repository.blobs.model.UpdateBlobResourceResponse;
import no.sylador.domain.repository.blobs.model.BlobContainerWithAllBlobs;

public interface BlobRepository {
    public Single<no.sylador.domain.repository.blobs.model.Blob> getBlobRecord(String id);

    public Single<BlobContainerWithAllBlobs> getBlob(String ownerId, String id);

    /**
     * statuses is varargs, so the count can be filtered by any number of BlobStatus values; as a
     * Flowable it can emit repeated counts rather than just one.
     */
    public Flowable<Integer> observeBlobCount(String ownerId, String parentId, BlobStatus ... statuses);

    public Single<Integer> countBlobs(String ownerId);

    /**
     * One-shot counterpart of observeBlobCount with the same owner, parent and status filters.
     */
    public Single<Integer> countBlobsByStatus(String ownerId, String parentId, BlobStatus ... statuses);

    public Single<Integer> saveBlobContainer(BlobContainer container);

    public Single<Integer> saveBlob(no.sylador.domain.repository.blobs.model.Blob blob);

    /**
     * Saves one container together with a list of blobs and reports only completion or failure,
     * unlike saveBlob and saveBlobContainer, which each emit an Integer.
     */
    public io.reactivex.Completable saveBlobs(BlobContainer container, List<no.sylador.domain.repository.blobs.model.Blob> blobs);

    public Single<CreateBlobResourceResponse> createBlob(String ownerId, CreateBlobResourceRequest request);

    public Single<UpdateBlobResourceResponse> updateBlob(String ownerId, String id, UpdateBlobResourceRequest request);

    public Single<List<BlobContainerWithAllBlobs>> getBlobsByParent(String ownerId, String parentId);

    public Flowable<List<BlobContainerWithAllBlobs>> observeBlobs(String ownerId, String parentId);

    public Flowable<BlobResourceStatus> observeBlobStatus(String id);

    public Single<List<BlobContainerWithAllBlobs>> getBlobs(String ownerId);

    /**
     * Returns a Maybe, so it emits at most one container or completes with no value.
     */
    public Maybe<BlobContainer> observeBlob(String id);

    /**
     * Drops a locally queued container and its blobs (e.g. a failed upload that was cancelled).
     * Nothing is sent to the server.
     */
    public io.reactivex.Completable deleteBlob(String ownerId, String parentId, String containerId);

    /**
     * PUTs the file at filePath to the blob (SAS) URL as a block blob.
     */
    public io.reactivex.Completable uploadBlob(String blobUrl, String filePath, String mediaType);
}
