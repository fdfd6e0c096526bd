package no.sylador.presentation.project_issues.issue_chat

import no.sylador.presentation.project_issues.issue_chat.adapter.IssueChatEntryItem
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntryStatus

class RetryTextEntryAction(private val entryId: String) : MvpBasePresenter.ViewAction<IssueChatView> {
    override fun run(view: IssueChatView) {
        view.updateItem({
            it.model.entry?.id == entryId
        }, IssueChatEntryItem.Payload.DEFAULT) {
            // Resets the matching entry to LOADING by mutating it, then returns the same instance.
            it.model.entry?.status = IssueChatEntryStatus.LOADING
            it
        }
    }
}
