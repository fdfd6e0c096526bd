package no.sylador.presentation.project_issues.issue_details

import no.sylador.domain.repository.model.BaseModel

/**
 * Result of the issue details screen, holding the issue title.
 */
data class IssueDetailsResult(val issueTitle: String?) : BaseModel()
