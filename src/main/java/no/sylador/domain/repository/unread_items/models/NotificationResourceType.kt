package no.sylador.domain.repository.unread_items.models

/**
 * Kind of resource a to-do or an update points at.
 */
enum class NotificationResourceType {
    ISSUE,
    DOCUMENT,
    TASK,
    CHANGE_REQUEST,
    CHECKLIST_NODE,
    SUBMITTAL,
    RFI,
    UNKNOWN
}
