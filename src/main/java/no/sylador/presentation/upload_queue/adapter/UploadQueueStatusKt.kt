/*
 * Translates upload-queue statuses into what a row shows, and maps two other status types into
 * them. The row view calls drawable and localized on each bind. The conversion functions produce
 * the status stored in each row model.
 */
package no.sylador.presentation.upload_queue.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import no.sylador.R
import no.sylador.core.extensions.resolveTintedAttrDrawable
import no.sylador.domain.data.local.sylador_database_deprecated.create_document.model.CreateDocumentStatus
import no.sylador.domain.repository.blobs.model.BlobStatus

/**
 * Each case resolves an icon from a theme attribute and tints it with a colour resource. CANCELED
 * and UNKNOWN share both the pending icon and the canceled tint, so only their labels tell them
 * apart.
 */
fun UploadQueueStatus.drawable(context: Context): Drawable? = when (this) {
    UploadQueueStatus.UPLOADING -> resolveTintedAttrDrawable(context, R.attr.ic_upload_queue_status_uploading, R.color.upload_queue_status_uploading)
    UploadQueueStatus.UPLOADED -> resolveTintedAttrDrawable(context, R.attr.ic_upload_queue_status_uploaded, R.color.upload_queue_status_uploaded)
    UploadQueueStatus.PENDING -> resolveTintedAttrDrawable(context, R.attr.ic_upload_queue_status_pending, R.color.upload_queue_status_pending)
    UploadQueueStatus.CANCELED -> resolveTintedAttrDrawable(context, R.attr.ic_upload_queue_status_pending, R.color.upload_queue_status_canceled)
    UploadQueueStatus.ERROR -> resolveTintedAttrDrawable(context, R.attr.ic_upload_queue_status_error, R.color.upload_queue_status_error)
    UploadQueueStatus.WARNING -> resolveTintedAttrDrawable(context, R.attr.ic_upload_queue_status_warning, R.color.upload_queue_status_warning)
    UploadQueueStatus.UNKNOWN -> resolveTintedAttrDrawable(context, R.attr.ic_upload_queue_status_pending, R.color.upload_queue_status_canceled)
}

/**
 * The when is exhaustive over the enum, so adding a status fails to compile until it has a label
 * here and in the other mappings.
 */
fun UploadQueueStatus.localized(context: Context): String = when (this) {
    UploadQueueStatus.UPLOADING -> context.getString(R.string.upload_queue_status_uploading)
    UploadQueueStatus.UPLOADED -> context.getString(R.string.upload_queue_status_uploaded)
    UploadQueueStatus.PENDING -> context.getString(R.string.upload_queue_status_pending)
    UploadQueueStatus.CANCELED -> context.getString(R.string.upload_queue_status_canceled)
    UploadQueueStatus.ERROR -> context.getString(R.string.upload_queue_status_error)
    UploadQueueStatus.WARNING -> context.getString(R.string.upload_queue_status_warning)
    UploadQueueStatus.UNKNOWN -> context.getString(R.string.upload_queue_status_unknown)
}

/**
 * One-to-one mapping.
 */
fun CreateDocumentStatus.toUploadQueueStatus(): UploadQueueStatus = when (this) {
    CreateDocumentStatus.UPLOADING -> UploadQueueStatus.UPLOADING
    CreateDocumentStatus.UPLOADED -> UploadQueueStatus.UPLOADED
    CreateDocumentStatus.PENDING -> UploadQueueStatus.PENDING
    CreateDocumentStatus.CANCELED -> UploadQueueStatus.CANCELED
    // Document ERROR and WARNING rows are the only document rows that get click listeners on the
    // more view when bound.
    CreateDocumentStatus.ERROR -> UploadQueueStatus.ERROR
    CreateDocumentStatus.WARNING -> UploadQueueStatus.WARNING
    CreateDocumentStatus.UNKNOWN -> UploadQueueStatus.UNKNOWN
}

/**
 * Blob statuses collapse further than document statuses. FATAL_ERROR and UNKNOWN both show as ERROR,
 * and PROCESSING already counts as UPLOADED. As a result, no blob row ever reaches WARNING or
 * UNKNOWN.
 */
fun BlobStatus.toUploadQueueStatus(): UploadQueueStatus = when (this) {
    BlobStatus.UPLOADING -> UploadQueueStatus.UPLOADING
    BlobStatus.UPLOADED -> UploadQueueStatus.UPLOADED
    BlobStatus.PENDING -> UploadQueueStatus.PENDING
    BlobStatus.CANCELED -> UploadQueueStatus.CANCELED
    BlobStatus.ERROR -> UploadQueueStatus.ERROR
    BlobStatus.FATAL_ERROR -> UploadQueueStatus.ERROR
    // A blob still processing already reads as uploaded, with the uploaded icon and label.
    BlobStatus.PROCESSING -> UploadQueueStatus.UPLOADED
    // A document's UNKNOWN keeps its own state, but an unknown blob shows as an error and so gets
    // the more view's click listeners in the row.
    BlobStatus.UNKNOWN -> UploadQueueStatus.ERROR
}
