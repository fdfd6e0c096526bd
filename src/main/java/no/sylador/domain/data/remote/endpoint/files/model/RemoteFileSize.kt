/*
 * Enum of named file size variants, with the wire names given by @SerializedName.
 */
package no.sylador.domain.data.remote.endpoint.files.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Wire names mix styles: camelCase for the checklist item sizes and snake_case for the issue
 * sizes.
 */
enum class RemoteFileSize(private val value: String) {
    /**
     * The constant name says FILE, but the wire string says Photo. Search by the wire string when
     * matching server data.
     */
    @Expose @SerializedName("checklistItemPhotoLarge") CHECKLIST_ITEM_FILE_LARGE("checklistItemPhotoLarge"),
    @Expose @SerializedName("checklistItemPhotoThumbnail") CHECKLIST_ITEM_FILE_THUMBNAIL("checklistItemPhotoThumbnail"),
    @Expose @SerializedName("issue_large") ISSUE_LARGE("issue_large"),
    @Expose @SerializedName("issue_thumbnail") ISSUE_THUMBNAIL("issue_thumbnail"),
    @Expose @SerializedName("unknown") UNKNOWN("unknown")
}
