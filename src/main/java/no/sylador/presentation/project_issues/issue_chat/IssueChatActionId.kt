/*
 * Lists identifiers for issue chat actions, with blank lines setting the attachment sources apart
 * from the other action groups.
 */
package no.sylador.presentation.project_issues.issue_chat

enum class IssueChatActionId {
    CAMERA,
    GALLERY,
    PROJECT_DOCUMENTS,

    CHANGE_REQUEST,

    NOTIFY_MEMBER,

    EDIT_MEMBERS,
    IMAGE_DOCUMENTS,
    CREATE_TASK,
    EDIT_CATEGORIES,
}
