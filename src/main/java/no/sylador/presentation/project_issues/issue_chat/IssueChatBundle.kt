/*
 * Holds a project id, a title and an issue id for an issue chat, plus a mutable status that stays
 * null unless a caller sets it.
 */
package no.sylador.presentation.project_issues.issue_chat

import no.sylador.core.mvp.bundle.ProjectIdBundle
import no.sylador.domain.repository.issues.model.issue.IssueStatus

class IssueChatBundle(
    override var projectId: String,
    val title: String,
    val issueId: String,
    var status: IssueStatus? = null,
) : ProjectIdBundle()
