/*
 * Lists the kinds of resource a task can link, each carrying a private lowercase string.
 */
package no.sylador.domain.repository.tasks.model

enum class TaskResourceType(private val value: String) {
    ISSUE("issue"),
    PROJECT("project"),
    FORM("form"),
    CHECKLIST_NODE("checklist_node"),
    UNKNOWN("unknown")
}
