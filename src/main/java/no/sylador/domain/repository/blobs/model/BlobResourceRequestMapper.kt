/*
 * Builds the remote create-blob request from each kind of local create request, with one extension
 * per request kind, each returning a RemoteCreateBlobResourceRequest typed by the meta it carries.
 * All of them copy resourceId, clientBlobId, fileExtension and createdAt unchanged, and convert
 * resourceType with toRemoteBlobResourceType, leaving it null when absent. They differ only in
 * meta: the common request sends a fresh empty RemoteBlobMeta, while the typed ones convert their
 * own meta through the matching toRemote imported from the blobs.meta package.
 */
package no.sylador.domain.repository.blobs.model

import no.sylador.domain.data.remote.endpoint.blobs.meta.RemoteDocumentBlobMeta
import no.sylador.domain.data.remote.endpoint.blobs.meta.RemoteDocumentRevisionBlobMeta
import no.sylador.domain.data.remote.endpoint.blobs.meta.RemoteIssueEntryMultiImageBlobMeta
import no.sylador.domain.data.remote.endpoint.blobs.meta.RemoteIssueEntrySnippetBlobMeta
import no.sylador.domain.data.remote.endpoint.blobs.meta.RemoteIssueImageBlobMeta
import no.sylador.domain.data.remote.endpoint.blobs.meta.RemoteIssueSnippetBlobMeta
import no.sylador.domain.data.remote.endpoint.blobs.model.RemoteBlobMeta
import no.sylador.domain.data.remote.endpoint.blobs.model.RemoteCreateBlobResourceRequest
import no.sylador.domain.repository.blobs.meta.toRemote

/**
 * The common request carries no meta of its own, so meta here is never null: an empty
 * RemoteBlobMeta is sent, and the result is typed by the base meta class.
 */
fun CommonBlobResourceRequest.toRemoteCreateRequest(): RemoteCreateBlobResourceRequest<RemoteBlobMeta> {
    return RemoteCreateBlobResourceRequest(
        resourceId = resourceId,
        resourceType = resourceType?.toRemoteBlobResourceType(),
        clientBlobId = clientBlobId,
        fileExtension = fileExtension,
        createdAt = createdAt,
        meta = RemoteBlobMeta(),
    )
}

/**
 * A null meta stays null in the request, unlike toRemoteCreateRequest, which always sends an empty
 * meta object.
 */
fun CreateDocumentBlobResourceRequest.toRemoteDocumentCreateRequest(): RemoteCreateBlobResourceRequest<RemoteDocumentBlobMeta> {
    return RemoteCreateBlobResourceRequest(
        resourceId = resourceId,
        resourceType = resourceType?.toRemoteBlobResourceType(),
        clientBlobId = clientBlobId,
        fileExtension = fileExtension,
        createdAt = createdAt,
        meta = meta?.toRemote(),
    )
}

/**
 * Same shape as the document mapper; only the meta type differs, and a null meta is passed on as
 * null.
 */
fun CreateDocumentRevisionBlobResourceRequest.toRemoteDocumentRevisionCreateRequest(): RemoteCreateBlobResourceRequest<RemoteDocumentRevisionBlobMeta> {
    return RemoteCreateBlobResourceRequest(
        resourceId = resourceId,
        resourceType = resourceType?.toRemoteBlobResourceType(),
        clientBlobId = clientBlobId,
        fileExtension = fileExtension,
        createdAt = createdAt,
        meta = meta?.toRemote(),
    )
}

/**
 * A null meta is passed on as null; a present one goes through the toRemote that returns
 * RemoteIssueEntrySnippetBlobMeta.
 */
fun CreateEntrySnippetBlobResourceRequest.toRemoteEntrySnippetCreateRequest(): RemoteCreateBlobResourceRequest<RemoteIssueEntrySnippetBlobMeta> {
    return RemoteCreateBlobResourceRequest(
        resourceId = resourceId,
        resourceType = resourceType?.toRemoteBlobResourceType(),
        clientBlobId = clientBlobId,
        fileExtension = fileExtension,
        createdAt = createdAt,
        meta = meta?.toRemote(),
    )
}

/**
 * A null meta is passed on as null; a present one goes through the toRemote that returns
 * RemoteIssueEntryMultiImageBlobMeta.
 */
fun CreateIssueEntryMultiImageBlobResourceRequest.toRemoteEntryMultiImageCreateRequest(): RemoteCreateBlobResourceRequest<RemoteIssueEntryMultiImageBlobMeta> {
    return RemoteCreateBlobResourceRequest(
        resourceId = resourceId,
        resourceType = resourceType?.toRemoteBlobResourceType(),
        clientBlobId = clientBlobId,
        fileExtension = fileExtension,
        createdAt = createdAt,
        meta = meta?.toRemote(),
    )
}

/**
 * A null meta is passed on as null; a present one goes through the toRemote that returns
 * RemoteIssueImageBlobMeta.
 */
fun CreateIssueImageBlobResourceRequest.toRemoteIssueImageCreateRequest(): RemoteCreateBlobResourceRequest<RemoteIssueImageBlobMeta> {
    return RemoteCreateBlobResourceRequest(
        resourceId = resourceId,
        resourceType = resourceType?.toRemoteBlobResourceType(),
        clientBlobId = clientBlobId,
        fileExtension = fileExtension,
        createdAt = createdAt,
        meta = meta?.toRemote(),
    )
}

/**
 * A null meta is passed on as null; a present one goes through the toRemote that returns
 * RemoteIssueSnippetBlobMeta.
 */
fun CreateIssueSnippetBlobResourceRequest.toRemoteIssueSnippetCreateRequest(): RemoteCreateBlobResourceRequest<RemoteIssueSnippetBlobMeta> {
    return RemoteCreateBlobResourceRequest(
        resourceId = resourceId,
        resourceType = resourceType?.toRemoteBlobResourceType(),
        clientBlobId = clientBlobId,
        fileExtension = fileExtension,
        createdAt = createdAt,
        meta = meta?.toRemote(),
    )
}
