/*
 * Predicate that is true when an item's entry model has the given id; an item with no entry model
 * never matches.
 */
package no.sylador.presentation.project_issues.issue_chat

import no.sylador.presentation.project_issues.issue_chat.adapter.IssueChatEntryItem

internal class SendIssueEntryResultMatcher(private val entryId: String) : (IssueChatEntryItem) -> Boolean {

    fun matchesEntryId(it: IssueChatEntryItem): Boolean = it.model.entry?.id == entryId

    override fun invoke(item: IssueChatEntryItem): Boolean = matchesEntryId(item)
}
