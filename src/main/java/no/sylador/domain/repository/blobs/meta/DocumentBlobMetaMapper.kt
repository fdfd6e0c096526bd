/*
 * Converts document blob metadata between the domain, database entity and remote forms.
 */
package no.sylador.domain.repository.blobs.meta

import no.sylador.domain.data.local.db.dao.blobs.meta.DocumentBlobMetaEntity
import no.sylador.domain.data.remote.endpoint.blobs.meta.RemoteDocumentBlobMeta

/**
 * Null fields become empty strings for the entity, so calling toLocal on the result gives back
 * empty strings rather than nulls.
 */
fun DocumentBlobMeta.toEntity () : DocumentBlobMetaEntity =
        DocumentBlobMetaEntity (this.projectId ?: "",
                this.folderId ?: "",
                this.title ?: "")

fun DocumentBlobMetaEntity.toLocal () : DocumentBlobMeta =
        DocumentBlobMeta(this.projectId, this.folderId, this.title)

fun DocumentBlobMeta.toRemote () : RemoteDocumentBlobMeta =
        RemoteDocumentBlobMeta(this.projectId, this.folderId, this.title)
