/*
 * Takes each entry a stream emits and defers handling until a view is attached, by queuing an
 * EntryAcceptAction through runOnView.
 */
package no.sylador.presentation.project_issues.issue_chat

import io.reactivex.functions.Consumer
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntry

class EntryConsumer(val presenter: IssueChatPresenter,
                    val isPrivate: Boolean,
                    val message: String) : Consumer<IssueChatEntry> {
    override fun accept(entry: IssueChatEntry) {
        // The action holds this consumer, so its presenter, isPrivate and message are read when
        // the action runs.
        presenter.runOnView(EntryAcceptAction(this, entry))
    }
}
