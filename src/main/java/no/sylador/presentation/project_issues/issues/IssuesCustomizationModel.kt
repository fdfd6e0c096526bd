/*
 * Filter and sort settings passed to and returned from the customization dialog: three boolean
 * filters that default to off, optional categories, and sorting by UPDATED_AT unless set.
 */
package no.sylador.presentation.project_issues.issues

import no.sylador.domain.repository.issues.model.issue.IssueCategory
import no.sylador.domain.repository.model.BaseModel

data class IssuesCustomizationModel(
	var projectId: String? = null,
	val myIssues: Boolean = false,
	val issuesWithoutTask: Boolean = false,
	val resolvedIssues: Boolean = false,
	var categories: List<IssueCategory>? = null,
	val sortBy: IssuesSortingOption = IssuesSortingOption.UPDATED_AT
) : BaseModel()
