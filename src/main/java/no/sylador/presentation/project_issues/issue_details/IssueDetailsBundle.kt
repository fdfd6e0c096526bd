package no.sylador.presentation.project_issues.issue_details

import no.sylador.core.mvp.bundle.MvpBundle

/**
 * [MvpBundle] identifying the viewed issue and the project it belongs to.
 */
data class IssueDetailsBundle(

        /** Id of the project the viewed issue belongs to */
        val projectId: String,
        val issueId: String

) : MvpBundle()
