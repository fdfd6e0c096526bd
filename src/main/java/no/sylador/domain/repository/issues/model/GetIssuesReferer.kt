/*
 * Each referer constant is paired with a fixed string, exposed through value.
 */
package no.sylador.domain.repository.issues.model

enum class GetIssuesReferer(val value: String) {
    ASSIGN_ISSUE_TO_CHECKLIST("assignIssueForChecklistItem"),
    GET_ISSUES_FOR_CHECKLIST("getIssuesForChecklistItem")
}
