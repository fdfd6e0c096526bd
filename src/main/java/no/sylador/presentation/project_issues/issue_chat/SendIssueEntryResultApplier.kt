/*
 * Changes the given item in place by copying the held chat entry's status onto the item's entry
 * model, then returns that same item.
 */
package no.sylador.presentation.project_issues.issue_chat

import no.sylador.domain.service.issue_chat_service.model.IssueChatEntry
import no.sylador.presentation.project_issues.issue_chat.adapter.IssueChatEntryItem

internal class SendIssueEntryResultApplier(private val entry: IssueChatEntry) : (IssueChatEntryItem) -> IssueChatEntryItem {

    fun applyEntryText(item: IssueChatEntryItem): IssueChatEntryItem {
        val dataModel = item.model

        // An item with no entry model passes through unchanged.
        dataModel.entry?.apply {
            status = entry.status
        }

        return item
    }

    override fun invoke(item: IssueChatEntryItem): IssueChatEntryItem {
        applyEntryText(item)
        return item
    }
}
