/*
 * Bundle that carries the created issue's response, which is null unless it is set.
 */
package no.sylador.presentation.project_issues.create_issue

import no.sylador.core.mvp.bundle.MvpBundle
import no.sylador.domain.repository.issues.model.new_issue.NewIssueResponse

data class CreateIssueResult(var createdIssue: NewIssueResponse? = null) : MvpBundle()
