/*
 * Hands an emitted chat entry to the presenter's send-result handler, along with the consumer's
 * private flag, its message and the view the action runs on.
 */
package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntry

class EntryAcceptAction(private val consumer: EntryConsumer, private val entry: IssueChatEntry) : MvpBasePresenter.ViewAction<IssueChatView> {
    override fun run(view: IssueChatView) {
        consumer.presenter.onSendIssueEntryResult(entry, consumer.isPrivate, consumer.message, view)
    }
}
