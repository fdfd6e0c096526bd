/*
 * Maps multi-image issue entry metadata from the domain model to a database entity and to a remote
 * payload, and from the entity back to the domain.
 */
package no.sylador.domain.repository.blobs.meta

import no.sylador.domain.data.local.db.dao.blobs.meta.IssueMultiImageEntryBlobMetaEntity
import no.sylador.domain.data.remote.endpoint.blobs.meta.RemoteIssueEntryMultiImageBlobMeta

/**
 * Null entity fields get empty strings.
 */
fun IssueEntryMultiImageBlobMeta.toEntity() =
    IssueMultiImageEntryBlobMetaEntity(issueId = issueId ?: "", message = message ?: "")

fun IssueMultiImageEntryBlobMetaEntity.toLocal() =
    IssueEntryMultiImageBlobMeta(issueId = issueId, message = message)

fun IssueEntryMultiImageBlobMeta.toRemote() =
    RemoteIssueEntryMultiImageBlobMeta(issueId = issueId, message = message)
