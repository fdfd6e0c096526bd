/*
 * Maps the Room entity to the model and back, and maps the two seven-value status enums to each
 * other by name, one to one. Going from entity to model, entityId is copied into the model's id
 * after construction; going the other way, id is passed as entityId. Audit timestamps travel
 * through the entity's nullable audit, so they are lost when audit is null.
 */
package no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao

import no.sylador.domain.data.local.sylador_database_deprecated.create_document.entity.CreateDocumentEntity
import no.sylador.domain.data.local.sylador_database_deprecated.create_document.entity.CreateDocumentEntityStatus
import no.sylador.domain.data.local.sylador_database_deprecated.create_document.model.CreateDocumentStatus
import no.sylador.domain.data.local.sylador_database_deprecated.create_document.model.DocumentCreateModel

/**
 * Arguments are positional, so their order must match DocumentCreateModel's constructor; if a
 * parameter moves there, fields of the same type would be silently swapped.
 */
fun CreateDocumentEntity.toDocumentUpload(): DocumentCreateModel {
    return DocumentCreateModel(
        isNew,
        projectId,
        fileId,
        folderId,
        resourceId,
        sourceFilePath,
        documentKey,
        documentName,
        documentComment,
        documentFileCategory,
        documentFileExtension,
        createDocumentEntityStatus.toDocumentUploadStatus(),
        audit?.createdAt,
        audit?.updatedAt
    ).apply {
        // The id is not passed by position; it is assigned here from entityId.
        id = this@toDocumentUpload.entityId
    }
}

fun DocumentCreateModel.toDocumentUploadEntity(): CreateDocumentEntity =
    CreateDocumentEntity(
        entityId = id,
        isNew = isNew,
        projectId = projectId,
        fileId = fileId,
        folderId = folderId,
        resourceId = resourceId,
        sourceFilePath = sourceFilePath,
        documentKey = documentKey,
        documentName = documentName,
        documentComment = documentComment,
        documentFileCategory = documentFileCategory,
        documentFileExtension = documentFileExtension,
        createDocumentEntityStatus = createDocumentStatus?.toDocumentUploadEntityStatus() ?: CreateDocumentEntityStatus.UNKNOWN
    ).apply {
        // If the new entity has no audit object, both timestamps are skipped without any error.
        audit?.createdAt = this@toDocumentUploadEntity.createdAt
        audit?.updatedAt = this@toDocumentUploadEntity.updatedAt
    }

/**
 * The when has no else branch, so a new CreateDocumentStatus value stops compilation until it is
 * mapped here.
 */
fun CreateDocumentStatus.toDocumentUploadEntityStatus() = when (this) {
    CreateDocumentStatus.UPLOADING -> CreateDocumentEntityStatus.UPLOADING
    CreateDocumentStatus.UPLOADED -> CreateDocumentEntityStatus.UPLOADED
    CreateDocumentStatus.PENDING -> CreateDocumentEntityStatus.PENDING
    CreateDocumentStatus.CANCELED -> CreateDocumentEntityStatus.CANCELED
    CreateDocumentStatus.ERROR -> CreateDocumentEntityStatus.ERROR
    CreateDocumentStatus.WARNING -> CreateDocumentEntityStatus.WARNING
    CreateDocumentStatus.UNKNOWN -> CreateDocumentEntityStatus.UNKNOWN
}

/**
 * Keeps order and length: [UPLOADED, ERROR] gives entity [UPLOADED, ERROR], and an empty array
 * stays empty.
 */
fun Array<out CreateDocumentStatus>.toDocumentUploadEntityStatuses(): Array<CreateDocumentEntityStatus> =
    this.map { it.toDocumentUploadEntityStatus() }.toTypedArray()

fun CreateDocumentEntityStatus.toDocumentUploadStatus() = when (this) {
    CreateDocumentEntityStatus.UPLOADING -> CreateDocumentStatus.UPLOADING
    CreateDocumentEntityStatus.UPLOADED -> CreateDocumentStatus.UPLOADED
    CreateDocumentEntityStatus.PENDING -> CreateDocumentStatus.PENDING
    CreateDocumentEntityStatus.CANCELED -> CreateDocumentStatus.CANCELED
    CreateDocumentEntityStatus.ERROR -> CreateDocumentStatus.ERROR
    CreateDocumentEntityStatus.WARNING -> CreateDocumentStatus.WARNING
    CreateDocumentEntityStatus.UNKNOWN -> CreateDocumentStatus.UNKNOWN
}
