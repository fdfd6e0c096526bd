/*
 * Names each action a document browser can offer; every constant is a plain identifier with no
 * data or behaviour attached.
 */
package no.sylador.presentation.project_documents.document_browser

enum class DocumentBrowserActionId {
    MANAGE_DIRECTORY_ACCESS,
    RENAME_DOCUMENT,
    MOVE_DOCUMENT,
    DELETE_DOCUMENT,
    CREATE_DOCUMENT,
    UPDATE_DOCUMENT,
    DOWNLOAD_DOCUMENT,
    SHARE_DOCUMENT,
    MAKE_FOLDER_PUBLIC,
    MAKE_FOLDER_PRIVATE,
    MANAGE_MEMBERS,
    MAKE_DOCUMENT_AVAILABLE_OFFLINE,
    MAKE_DOCUMENT_NOT_AVAILABLE_OFFLINE,
    ADVANCED_PREVIEW,
    ;
}
