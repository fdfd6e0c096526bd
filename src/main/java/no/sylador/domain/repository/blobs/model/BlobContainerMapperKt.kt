/*
 * Converts blob containers and their status between the domain model and the local database
 * entity, and converts status from the remote model. The status mappers match constants one to
 * one. The two container mappers copy the same seven fields and convert only the status, so a
 * container passed to the entity and back keeps every one of those values.
 */
package no.sylador.domain.repository.blobs.model

import no.sylador.domain.data.local.db.dao.blobs.BlobContainerEntity
import no.sylador.domain.data.local.db.dao.blobs.BlobContainerStatusEntity
import no.sylador.domain.data.remote.endpoint.blobs.model.RemoteBlobResourceStatus

/**
 * Each when here lists every constant with no else branch, so a constant added to the receiver
 * enum stops compilation until it is mapped, instead of quietly becoming UNKNOWN.
 */
fun BlobResourceStatus.toBlobContainerStatusEntity(): BlobContainerStatusEntity = when(this){
    BlobResourceStatus.ACTIVE -> BlobContainerStatusEntity.ACTIVE
    BlobResourceStatus.INACTIVE -> BlobContainerStatusEntity.INACTIVE
    BlobResourceStatus.UNKNOWN -> BlobContainerStatusEntity.UNKNOWN
}

fun BlobContainerStatusEntity.toBlobResourceStatusFromEntity(): BlobResourceStatus = when(this){
    BlobContainerStatusEntity.ACTIVE -> BlobResourceStatus.ACTIVE
    BlobContainerStatusEntity.INACTIVE -> BlobResourceStatus.INACTIVE
    BlobContainerStatusEntity.UNKNOWN -> BlobResourceStatus.UNKNOWN
}

fun RemoteBlobResourceStatus.toBlobResourceStatusFromRemote(): BlobResourceStatus = when(this){
    RemoteBlobResourceStatus.ACTIVE -> BlobResourceStatus.ACTIVE
    RemoteBlobResourceStatus.INACTIVE -> BlobResourceStatus.INACTIVE
    RemoteBlobResourceStatus.UNKNOWN -> BlobResourceStatus.UNKNOWN
}

/**
 * Status is the only field that is converted; the ids, resource ids and timestamps pass through as
 * they are.
 */
fun BlobContainer.toBlobContainerEntity(): BlobContainerEntity = BlobContainerEntity(
    id = this.id,
    userId = this.userId,
    status = this.status.toBlobContainerStatusEntity(),
    resourceId = this.resourceId,
    parentResourceId = this.parentResourceId,
    createdAt = this.createdAt,
    updatedAt = this.updatedAt
)

fun BlobContainerEntity.toBlobContainer(): BlobContainer = BlobContainer(
    id = this.id,
    userId = this.userId,
    status = this.status.toBlobResourceStatusFromEntity(),
    parentResourceId = this.parentResourceId,
    resourceId = this.resourceId,
    createdAt = this.createdAt,
    updatedAt = this.updatedAt
)
