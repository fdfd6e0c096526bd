/*
 * Selects whether the presenter's loadPage fetches document or checklist issues.
 */
package no.sylador.presentation.project_issues.related_issues

enum class RelatedIssuesViewMode {
    RELATED_TO_DOCUMENT,
    RELATED_TO_CHECKLIST
}
