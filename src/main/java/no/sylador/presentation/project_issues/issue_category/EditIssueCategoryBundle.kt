/*
 * Carries the category list into the edit screen and back out again as its result.
 */
package no.sylador.presentation.project_issues.issue_category

import no.sylador.core.mvp.bundle.MvpBundle
import no.sylador.domain.repository.issues.model.issue.IssueCategory

data class EditIssueCategoryBundle(
    val categories: List<IssueCategory>
) : MvpBundle()
