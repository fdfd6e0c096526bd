/*
 * Three modes a screen can be in: adding, editing and viewing.
 */
package no.sylador.presentation.project_issues.issue_details

enum class ViewMode {
    ADD, EDIT, VIEW
}
