/*
 * Translates blob resource types between the domain, remote and local database enums, and converts
 * whole blobs between the domain Blob and the stored BlobEntity. Writing a blob maps its type to a
 * metaType column and serializes its meta to a JSON string, choosing the serializer by the meta's
 * class. Reading picks the JSON parser by the stored metaType, then turns the result back into a
 * domain meta, falling back to a plain BlobMeta. Six resource types have typed meta handling in
 * both directions; every other case stores an empty string or reads back a plain BlobMeta.
 */
package no.sylador.domain.repository.blobs.model

import no.sylador.domain.data.local.db.dao.blobs.BlobEntity
import no.sylador.domain.data.local.db.dao.blobs.BlobMetaTypeEntity
import no.sylador.domain.data.local.db.dao.blobs.meta.fromJsonToDocumentMeta
import no.sylador.domain.data.local.db.dao.blobs.meta.fromJsonToDocumentRevisionMeta
import no.sylador.domain.data.local.db.dao.blobs.meta.fromJsonToIssueEntrySnippetMeta
import no.sylador.domain.data.local.db.dao.blobs.meta.fromJsonToIssueImageMeta
import no.sylador.domain.data.local.db.dao.blobs.meta.fromJsonToIssueMultiImageEntryMeta
import no.sylador.domain.data.local.db.dao.blobs.meta.fromJsonToIssueSnippetMeta
import no.sylador.domain.data.local.db.dao.blobs.meta.toDocumentMetaJsonString
import no.sylador.domain.data.local.db.dao.blobs.meta.toDocumentRevisionMetaJsonString
import no.sylador.domain.data.local.db.dao.blobs.meta.toIssueEntryMultiImageMetaJsonString
import no.sylador.domain.data.local.db.dao.blobs.meta.toIssueEntrySnippetMetaJsonString
import no.sylador.domain.data.local.db.dao.blobs.meta.toIssueImageMetaJsonString
import no.sylador.domain.data.local.db.dao.blobs.meta.toIssueSnippetMetaJsonString
import no.sylador.domain.data.remote.endpoint.blobs.model.RemoteBlobResourceType
import no.sylador.domain.repository.blobs.meta.DocumentBlobMeta
import no.sylador.domain.repository.blobs.meta.toEntity
import no.sylador.domain.repository.blobs.meta.toLocal
import no.sylador.domain.repository.blobs.meta.DocumentRevisionBlobMeta
import no.sylador.domain.repository.blobs.meta.IssueEntryMultiImageBlobMeta
import no.sylador.domain.repository.blobs.meta.IssueEntrySnippetBlobMeta
import no.sylador.domain.repository.blobs.meta.IssueImageBlobMeta
import no.sylador.domain.repository.blobs.meta.IssueSnippetBlobMeta
import no.sylador.domain.repository.model.BlobMeta

/**
 * Constants are matched one by one with no else branch, so a constant added to the domain enum
 * stops compilation here until it is mapped.
 */
fun BlobResourceType.toRemoteBlobResourceType(): RemoteBlobResourceType = when(this) {
    BlobResourceType.ENTRY_MULTI_IMAGE -> RemoteBlobResourceType.ENTRY_MULTI_IMAGE
    BlobResourceType.ENTRY_SNIPPET -> RemoteBlobResourceType.ENTRY_SNIPPET
    BlobResourceType.ISSUE_IMAGE -> RemoteBlobResourceType.ISSUE_IMAGE
    BlobResourceType.ISSUE_SNIPPET -> RemoteBlobResourceType.ISSUE_SNIPPET
    BlobResourceType.DOCUMENT -> RemoteBlobResourceType.DOCUMENT
    BlobResourceType.DOCUMENT_REVISION -> RemoteBlobResourceType.DOCUMENT_REVISION
    BlobResourceType.CHECKLIST_IMAGE -> RemoteBlobResourceType.CHECKLIST_IMAGE
    BlobResourceType.MILESTONE_IMAGE -> RemoteBlobResourceType.MILESTONE_IMAGE
    BlobResourceType.PROJECT_HERO_IMAGE -> RemoteBlobResourceType.PROJECT_HERO_IMAGE
    BlobResourceType.ORGANIZATION_HERO_IMAGE -> RemoteBlobResourceType.ORGANIZATION_HERO_IMAGE
    BlobResourceType.ORGANIZATION_LOGO -> RemoteBlobResourceType.ORGANIZATION_LOGO
    BlobResourceType.FORM_IMAGE -> RemoteBlobResourceType.FORM_IMAGE
    BlobResourceType.TASK_IMAGE -> RemoteBlobResourceType.TASK_IMAGE
    BlobResourceType.UNKNOWN -> RemoteBlobResourceType.UNKNOWN
}

/**
 * Reverse of the mapper above; together they round-trip every constant, e.g. TASK_IMAGE goes to
 * the remote TASK_IMAGE and back to TASK_IMAGE.
 */
fun RemoteBlobResourceType.toBlobResourceTypeFromRemote(): BlobResourceType = when(this) {
    RemoteBlobResourceType.ENTRY_MULTI_IMAGE -> BlobResourceType.ENTRY_MULTI_IMAGE
    RemoteBlobResourceType.ENTRY_SNIPPET -> BlobResourceType.ENTRY_SNIPPET
    RemoteBlobResourceType.ISSUE_IMAGE -> BlobResourceType.ISSUE_IMAGE
    RemoteBlobResourceType.ISSUE_SNIPPET -> BlobResourceType.ISSUE_SNIPPET
    RemoteBlobResourceType.DOCUMENT -> BlobResourceType.DOCUMENT
    RemoteBlobResourceType.DOCUMENT_REVISION -> BlobResourceType.DOCUMENT_REVISION
    RemoteBlobResourceType.CHECKLIST_IMAGE -> BlobResourceType.CHECKLIST_IMAGE
    RemoteBlobResourceType.MILESTONE_IMAGE -> BlobResourceType.MILESTONE_IMAGE
    RemoteBlobResourceType.PROJECT_HERO_IMAGE -> BlobResourceType.PROJECT_HERO_IMAGE
    RemoteBlobResourceType.ORGANIZATION_HERO_IMAGE -> BlobResourceType.ORGANIZATION_HERO_IMAGE
    RemoteBlobResourceType.ORGANIZATION_LOGO -> BlobResourceType.ORGANIZATION_LOGO
    RemoteBlobResourceType.FORM_IMAGE -> BlobResourceType.FORM_IMAGE
    RemoteBlobResourceType.TASK_IMAGE -> BlobResourceType.TASK_IMAGE
    RemoteBlobResourceType.UNKNOWN -> BlobResourceType.UNKNOWN
}

/**
 * The value returned here is what toBlobMetaEntity stores as metaType, and toBlob later branches
 * on it to choose a parser, so it decides how stored meta is read.
 */
fun BlobResourceType.toBlobMetaTypeEntity(): BlobMetaTypeEntity = when(this) {
    BlobResourceType.ENTRY_MULTI_IMAGE -> BlobMetaTypeEntity.ENTRY_MULTI_IMAGE
    BlobResourceType.ENTRY_SNIPPET -> BlobMetaTypeEntity.ENTRY_SNIPPET
    BlobResourceType.ISSUE_IMAGE -> BlobMetaTypeEntity.ISSUE_IMAGE
    BlobResourceType.ISSUE_SNIPPET -> BlobMetaTypeEntity.ISSUE_SNIPPET
    BlobResourceType.DOCUMENT -> BlobMetaTypeEntity.DOCUMENT
    BlobResourceType.DOCUMENT_REVISION -> BlobMetaTypeEntity.DOCUMENT_REVISION
    BlobResourceType.CHECKLIST_IMAGE -> BlobMetaTypeEntity.CHECKLIST_IMAGE
    BlobResourceType.MILESTONE_IMAGE -> BlobMetaTypeEntity.MILESTONE_IMAGE
    BlobResourceType.PROJECT_HERO_IMAGE -> BlobMetaTypeEntity.PROJECT_HERO_IMAGE
    BlobResourceType.ORGANIZATION_HERO_IMAGE -> BlobMetaTypeEntity.ORGANIZATION_HERO_IMAGE
    BlobResourceType.ORGANIZATION_LOGO -> BlobMetaTypeEntity.ORGANIZATION_LOGO
    BlobResourceType.FORM_IMAGE -> BlobMetaTypeEntity.FORM_IMAGE
    BlobResourceType.TASK_IMAGE -> BlobMetaTypeEntity.TASK_IMAGE
    BlobResourceType.UNKNOWN -> BlobMetaTypeEntity.UNKNOWN
}

/**
 * Used by toBlob to restore Blob.type from the stored metaType; with the mapper above it gives
 * back the original type for every constant.
 */
fun BlobMetaTypeEntity.toBlobResourceTypeFromEntity(): BlobResourceType = when(this) {
    BlobMetaTypeEntity.ENTRY_MULTI_IMAGE -> BlobResourceType.ENTRY_MULTI_IMAGE
    BlobMetaTypeEntity.ENTRY_SNIPPET -> BlobResourceType.ENTRY_SNIPPET
    BlobMetaTypeEntity.ISSUE_IMAGE -> BlobResourceType.ISSUE_IMAGE
    BlobMetaTypeEntity.ISSUE_SNIPPET -> BlobResourceType.ISSUE_SNIPPET
    BlobMetaTypeEntity.DOCUMENT -> BlobResourceType.DOCUMENT
    BlobMetaTypeEntity.DOCUMENT_REVISION -> BlobResourceType.DOCUMENT_REVISION
    BlobMetaTypeEntity.CHECKLIST_IMAGE -> BlobResourceType.CHECKLIST_IMAGE
    BlobMetaTypeEntity.MILESTONE_IMAGE -> BlobResourceType.MILESTONE_IMAGE
    BlobMetaTypeEntity.PROJECT_HERO_IMAGE -> BlobResourceType.PROJECT_HERO_IMAGE
    BlobMetaTypeEntity.ORGANIZATION_HERO_IMAGE -> BlobResourceType.ORGANIZATION_HERO_IMAGE
    BlobMetaTypeEntity.ORGANIZATION_LOGO -> BlobResourceType.ORGANIZATION_LOGO
    BlobMetaTypeEntity.FORM_IMAGE -> BlobResourceType.FORM_IMAGE
    BlobMetaTypeEntity.TASK_IMAGE -> BlobResourceType.TASK_IMAGE
    BlobMetaTypeEntity.UNKNOWN -> BlobResourceType.UNKNOWN
}

/**
 * Builds the row for a blob. The meta is serialized by its runtime class, not by type, while
 * toBlob parses by metaType. A blob whose type and meta class disagree, say type DOCUMENT with an
 * IssueImageBlobMeta, is therefore written as issue-image JSON and read back through the document
 * parser. Keeping type and meta class in step is what lets the meta round-trip.
 */
fun Blob.toBlobMetaEntity(): BlobEntity{

    // Meta types without a JSON form are stored as an empty string
    val metaJson: String? = when(val meta = this.meta){
        is IssueEntryMultiImageBlobMeta -> meta.toEntity().toIssueEntryMultiImageMetaJsonString()
        is IssueEntrySnippetBlobMeta -> meta.toEntity().toIssueEntrySnippetMetaJsonString()
        is IssueImageBlobMeta -> meta.toEntity().toIssueImageMetaJsonString()
        is IssueSnippetBlobMeta -> meta.toEntity().toIssueSnippetMetaJsonString()
        is DocumentBlobMeta -> meta.toEntity().toDocumentMetaJsonString()
        is DocumentRevisionBlobMeta -> meta.toEntity().toDocumentRevisionMetaJsonString()
        else -> ""
    }

    // Every field except status, type and meta is copied as is. Status goes through
    // toBlobStatusEntity, type becomes metaType, and meta holds the JSON chosen above.
    return BlobEntity(
        id = this.id,
        blobContainerId = this.blobContainerId,
        status = this.status.toBlobStatusEntity(),
        fileName = this.fileName,
        filePath = this.filePath,
        fileExtension = this.fileExtension,
        blobId = this.blobId,
        blobKey = this.blobKey,
        metaType = this.type.toBlobMetaTypeEntity(),
        meta = metaJson,
        createdAt = this.createdAt,
        updatedAt = this.updatedAt
    )
}

/**
 * Rebuilds a domain blob from a row. Each of the six typed metaType constants parses the JSON with
 * its own parser and converts it with toLocal. CHECKLIST_IMAGE, MILESTONE_IMAGE, both hero images,
 * ORGANIZATION_LOGO, FORM_IMAGE, TASK_IMAGE and UNKNOWN ignore the stored string and get a plain
 * BlobMeta.
 */
fun BlobEntity.toBlob(): Blob {
    val meta: no.sylador.domain.repository.model.BlobMeta = when(this.metaType) {
        // A null meta column skips parsing through the safe calls and falls to BlobMeta() through
        // the elvis, as does a null from either conversion. A row saved as ISSUE_IMAGE with null
        // meta therefore reads back with BlobMeta().
        BlobMetaTypeEntity.ENTRY_MULTI_IMAGE -> this.meta
            ?.fromJsonToIssueMultiImageEntryMeta()
            ?.toLocal() ?: BlobMeta()
        BlobMetaTypeEntity.ENTRY_SNIPPET -> this.meta
            ?.fromJsonToIssueEntrySnippetMeta()
            ?.toLocal() ?: BlobMeta()
        BlobMetaTypeEntity.ISSUE_IMAGE -> this.meta
            ?.fromJsonToIssueImageMeta()
            ?.toLocal() ?: BlobMeta()
        BlobMetaTypeEntity.ISSUE_SNIPPET -> this.meta
            ?.fromJsonToIssueSnippetMeta()
            ?.toLocal() ?: BlobMeta()
        BlobMetaTypeEntity.DOCUMENT -> this.meta
            ?.fromJsonToDocumentMeta()
            ?.toLocal() ?: BlobMeta()
        // Parser and toLocal are tied to the constant, so moving a JSON format to another constant
        // means changing both this branch and the matching class branch in toBlobMetaEntity.
        BlobMetaTypeEntity.DOCUMENT_REVISION -> this.meta
            ?.fromJsonToDocumentRevisionMeta()
            ?.toLocal() ?: BlobMeta()
        else -> BlobMeta()
    }

    // Type is restored from metaType, so it survives the round trip even when the meta falls back
    // to BlobMeta(). Status goes through toBlobStatus, and the other fields are copied back
    // unchanged.
    return Blob(
        id = this.id,
        blobContainerId = this.blobContainerId,
        status = this.status.toBlobStatus(),
        fileName = this.fileName,
        filePath = this.filePath,
        fileExtension = this.fileExtension,
        blobId = this.blobId,
        blobKey = this.blobKey,
        type = this.metaType.toBlobResourceTypeFromEntity(),
        meta = meta,
        createdAt = this.createdAt,
        updatedAt = this.updatedAt
    )
}
