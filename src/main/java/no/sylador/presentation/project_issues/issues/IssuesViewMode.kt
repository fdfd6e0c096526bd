/*
 * The two modes of the issue list: browsing issues, or picking one.
 */
package no.sylador.presentation.project_issues.issues

enum class IssuesViewMode {
    BROWSER,
    PICKER
}
