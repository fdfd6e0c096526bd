/*
 * Lists the kinds of issue entry, each with a lowercase string value. Entry uses UNKNOWN as its
 * default type.
 */
package no.sylador.domain.repository.issues.model.entry

enum class EntryType(val value: String) {

    TEXT("text"),
    IMAGE("image"),
    MULTI_IMAGE("multi-image"),
    DOCUMENT("document"),
    DOCUMENT_SNIPPET("document-snippet"),
    CHANGE_REQUEST("change-request"),
    /**
     * The name and the value differ here: the value is resolve-text.
     */
    RESOLVED("resolve-text"),
    REOPENED("reopen-text"),
    TASK("task"),
    TASK_UPDATED("task-updated"),
    SYSTEM("system"),
    UNKNOWN("unknown")
}
