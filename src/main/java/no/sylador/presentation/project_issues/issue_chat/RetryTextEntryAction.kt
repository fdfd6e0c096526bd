/*
 * Sets the chat row that holds this exact entry object back to LOADING status, so a retried text
 * shows as in progress. The row is updated with the default payload.
 */
package no.sylador.presentation.project_issues.issue_chat

import no.sylador.presentation.project_issues.issue_chat.adapter.IssueChatEntryItem
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntry
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntryStatus

class RetryTextEntryAction(private val entry: IssueChatEntry) : MvpBasePresenter.ViewAction<IssueChatView> {
    override fun run(view: IssueChatView) {
        view.updateItem({
            // The row is the entry's own: a failed text has no id.
            it.model.entry === entry
        }, IssueChatEntryItem.Payload.DEFAULT) {
            // The status changes on the shared entry object itself, and the same item is returned.
            it.model.entry?.status = IssueChatEntryStatus.LOADING
            it
        }
    }
}
