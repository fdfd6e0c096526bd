/*
 * Opens the edit screen for one chat entry by handing the view that entry's current message text,
 * marked as an issue-entry edit.
 */
package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntry
import no.sylador.presentation.edit_text.EditTextBundle
import no.sylador.presentation.edit_text.EditTextType

internal class EditEntryAction(private val entry: IssueChatEntry) : MvpBasePresenter.ViewAction<IssueChatView> {

    override fun run(view: IssueChatView) {
        view.goToEditIssueEntry(EditTextBundle(entry.entryMessage, EditTextType.ISSUE_ENTRY))
    }
}
