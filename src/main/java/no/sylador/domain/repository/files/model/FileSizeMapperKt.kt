/*
 * Converts remote image size variants to the domain FileSize enum, one to one.
 */
package no.sylador.domain.repository.files.model

import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileSize

/**
 * The when has no else, so a new RemoteFileSize constant stops compilation until it gets a branch,
 * instead of being mapped silently.
 */
internal fun RemoteFileSize.toFileSize(): FileSize {
    return when (this) {
        RemoteFileSize.CHECKLIST_ITEM_FILE_LARGE -> FileSize.CHECKLIST_ITEM_FILE_LARGE
        RemoteFileSize.CHECKLIST_ITEM_FILE_THUMBNAIL -> FileSize.CHECKLIST_ITEM_FILE_THUMBNAIL
        RemoteFileSize.ISSUE_LARGE -> FileSize.ISSUE_LARGE
        RemoteFileSize.ISSUE_THUMBNAIL -> FileSize.ISSUE_THUMBNAIL
        RemoteFileSize.UNKNOWN -> FileSize.UNKNOWN
    }
}
