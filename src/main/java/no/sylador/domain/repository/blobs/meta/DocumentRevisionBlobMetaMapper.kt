/*
 * Converts document revision metadata between domain, database entity and remote forms. Only the
 * entity conversion replaces null fields with empty strings.
 */
package no.sylador.domain.repository.blobs.meta

import no.sylador.domain.data.local.db.dao.blobs.meta.DocumentRevisionBlobMetaEntity
import no.sylador.domain.data.remote.endpoint.blobs.meta.RemoteDocumentRevisionBlobMeta

/**
 * A null key or comment is stored as an empty string.
 */
fun DocumentRevisionBlobMeta.toEntity() = DocumentRevisionBlobMetaEntity(documentKey = documentKey ?: "", comment = comment ?: "")

fun DocumentRevisionBlobMetaEntity.toLocal() = DocumentRevisionBlobMeta(documentKey = documentKey, comment = comment)

fun DocumentRevisionBlobMeta.toRemote() = RemoteDocumentRevisionBlobMeta(documentKey = documentKey, comment = comment)
