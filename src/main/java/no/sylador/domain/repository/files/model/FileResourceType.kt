/*
 * Enumerates resource kinds, each with a private snake_case text value.
 */
package no.sylador.domain.repository.files.model

enum class FileResourceType(private val value: String) {
    ENTRY("entry"),
    CHECKLIST_NODE("checklist_node"),
    TASK("task"),
    FOLDER("folder"),
}
