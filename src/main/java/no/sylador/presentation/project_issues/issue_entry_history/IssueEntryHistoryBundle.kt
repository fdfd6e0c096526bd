/*
 * Holds what the history screen needs: the project id, the latest chat entry that each version is
 * copied from, and that entry's saved versions.
 */
package no.sylador.presentation.project_issues.issue_entry_history

import no.sylador.core.mvp.bundle.MvpBundle
import no.sylador.domain.repository.issues.model.entry.IssueEntryVersion
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntry

data class IssueEntryHistoryBundle(
    val projectId: String,
    val lastIssueEntry: IssueChatEntry,
    val issueEntryVersions: List<IssueEntryVersion>
) : MvpBundle()
