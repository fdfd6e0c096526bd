/*
 * Kinds of resource a comments screen can be opened for: tasks or checklist nodes.
 */
package no.sylador.presentation.resource_comments

enum class ResourceType {TASK, CHECKLIST_NODE}
