/*
 * Enumerates the four view modes carried by ProjectMembersBundle.
 */
package no.sylador.presentation.project_members

enum class ViewMode {
    ADD,
    EDIT,
    VIEW,
    NOTIFY
}
