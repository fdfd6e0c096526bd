/*
 * Enumerates checklist item and issue photo sizes, each with private camelCase text; Image.size
 * uses it.
 */
package no.sylador.domain.repository.files.model

enum class FileSize(private val value: String) {
    CHECKLIST_ITEM_FILE_LARGE("checklistItemPhotoLarge"),
    CHECKLIST_ITEM_FILE_THUMBNAIL("checklistItemPhotoThumbnail"),
    ISSUE_LARGE("issueLarge"),
    ISSUE_THUMBNAIL("issueThumbnail"),
    UNKNOWN("unknown")
}
