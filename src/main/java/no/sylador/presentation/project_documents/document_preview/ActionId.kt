/*
 * Lists ten document actions as enum constants; each constant is a distinct action identifier.
 */
package no.sylador.presentation.project_documents.document_preview

enum class ActionId {
    DOCUMENT_DETAILS,
    UPDATE_DOCUMENT,
    DOWNLOAD_DOCUMENT,
    SHARE_DOCUMENT,
    MAKE_AVAILABLE_OFFLINE,
    MAKE_NOT_AVAILABLE_OFFLINE,
    NEW_ISSUE,
    RENAME_DOCUMENT,
    MOVE_DOCUMENT,
    DELETE_DOCUMENT
}
