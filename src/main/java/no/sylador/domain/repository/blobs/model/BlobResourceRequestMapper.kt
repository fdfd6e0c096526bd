package no.sylador.domain.repository.blobs.model

import no.sylador.domain.data.remote.endpoint.blobs.meta.RemoteDocumentBlobMeta
import no.sylador.domain.data.remote.endpoint.blobs.meta.RemoteDocumentRevisionBlobMeta
import no.sylador.domain.data.remote.endpoint.blobs.meta.RemoteIssueEntryMultiImageBlobMeta
import no.sylador.domain.data.remote.endpoint.blobs.meta.RemoteIssueEntrySnippetBlobMeta
import no.sylador.domain.data.remote.endpoint.blobs.meta.RemoteIssueImageBlobMeta
import no.sylador.domain.data.remote.endpoint.blobs.meta.RemoteIssueSnippetBlobMeta
import no.sylador.domain.data.remote.endpoint.blobs.model.RemoteBlobMeta
import no.sylador.domain.data.remote.endpoint.blobs.model.RemoteCreateBlobResourceRequest
import no.sylador.domain.repository.blobs.meta.DocumentBlobMetaMapper
import no.sylador.domain.repository.blobs.meta.DocumentRevisionBlobMetaMapper
import no.sylador.domain.repository.blobs.meta.IssueEntryMultiImageBlobMetaMapper
import no.sylador.domain.repository.blobs.meta.IssueEntrySnippetBlobMetaMapper
import no.sylador.domain.repository.blobs.meta.IssueImageBlobMetaMapper
import no.sylador.domain.repository.blobs.meta.IssueSnippetBlobMetaMapper

/**
 * Unlike the typed builders below, this one always sends an empty RemoteBlobMeta() instead of
 * null. A null resourceType is passed on as null.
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
 * All six builders copy the same five common fields. Only the meta type and its mapper differ, so
 * a change to a shared field must be repeated in each one. A null meta stays null and is not
 * replaced with an empty object.
 */
fun CreateDocumentBlobResourceRequest.toRemoteDocumentCreateRequest(): RemoteCreateBlobResourceRequest<RemoteDocumentBlobMeta> {
    return RemoteCreateBlobResourceRequest(
        resourceId = resourceId,
        resourceType = resourceType?.toRemoteBlobResourceType(),
        clientBlobId = clientBlobId,
        fileExtension = fileExtension,
        createdAt = createdAt,
        meta = meta?.let { DocumentBlobMetaMapper.toRemote(it) },
    )
}

/**
 * A null meta stays null; otherwise DocumentRevisionBlobMetaMapper converts it.
 */
fun CreateDocumentRevisionBlobResourceRequest.toRemoteDocumentRevisionCreateRequest(): RemoteCreateBlobResourceRequest<RemoteDocumentRevisionBlobMeta> {
    return RemoteCreateBlobResourceRequest(
        resourceId = resourceId,
        resourceType = resourceType?.toRemoteBlobResourceType(),
        clientBlobId = clientBlobId,
        fileExtension = fileExtension,
        createdAt = createdAt,
        meta = meta?.let { DocumentRevisionBlobMetaMapper.toRemote(it) },
    )
}

/**
 * A null meta stays null; otherwise IssueEntrySnippetBlobMetaMapper converts it.
 */
fun CreateEntrySnippetBlobResourceRequest.toRemoteEntrySnippetCreateRequest(): RemoteCreateBlobResourceRequest<RemoteIssueEntrySnippetBlobMeta> {
    return RemoteCreateBlobResourceRequest(
        resourceId = resourceId,
        resourceType = resourceType?.toRemoteBlobResourceType(),
        clientBlobId = clientBlobId,
        fileExtension = fileExtension,
        createdAt = createdAt,
        meta = meta?.let { IssueEntrySnippetBlobMetaMapper.toRemote(it) },
    )
}

/**
 * A null meta stays null; otherwise IssueEntryMultiImageBlobMetaMapper converts it.
 */
fun CreateIssueEntryMultiImageBlobResourceRequest.toRemoteEntryMultiImageCreateRequest(): RemoteCreateBlobResourceRequest<RemoteIssueEntryMultiImageBlobMeta> {
    return RemoteCreateBlobResourceRequest(
        resourceId = resourceId,
        resourceType = resourceType?.toRemoteBlobResourceType(),
        clientBlobId = clientBlobId,
        fileExtension = fileExtension,
        createdAt = createdAt,
        meta = meta?.let { IssueEntryMultiImageBlobMetaMapper.toRemote(it) },
    )
}

/**
 * A null meta stays null; otherwise IssueImageBlobMetaMapper converts it.
 */
fun CreateIssueImageBlobResourceRequest.toRemoteIssueImageCreateRequest(): RemoteCreateBlobResourceRequest<RemoteIssueImageBlobMeta> {
    return RemoteCreateBlobResourceRequest(
        resourceId = resourceId,
        resourceType = resourceType?.toRemoteBlobResourceType(),
        clientBlobId = clientBlobId,
        fileExtension = fileExtension,
        createdAt = createdAt,
        meta = meta?.let { IssueImageBlobMetaMapper.toRemote(it) },
    )
}

/**
 * A null meta stays null; otherwise IssueSnippetBlobMetaMapper converts it.
 */
fun CreateIssueSnippetBlobResourceRequest.toRemoteIssueSnippetCreateRequest(): RemoteCreateBlobResourceRequest<RemoteIssueSnippetBlobMeta> {
    return RemoteCreateBlobResourceRequest(
        resourceId = resourceId,
        resourceType = resourceType?.toRemoteBlobResourceType(),
        clientBlobId = clientBlobId,
        fileExtension = fileExtension,
        createdAt = createdAt,
        meta = meta?.let { IssueSnippetBlobMetaMapper.toRemote(it) },
    )
}
