/*
 * View action that shows the status of the change request it was built with on the chat view, once
 * the presenter runs it against an attached view.
 */
package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntryChangeRequest

class ChangeRequestAction(private val request: IssueChatEntryChangeRequest) : MvpBasePresenter.ViewAction<IssueChatView> {
    override fun run(it: IssueChatView) {
        it.showChangeRequestStatus(request.status)
    }
}
