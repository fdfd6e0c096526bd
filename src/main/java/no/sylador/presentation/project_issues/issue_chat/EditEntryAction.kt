package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.b_2
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntry
import no.sylador.presentation.edit_text.EditTextBundle
import no.sylador.presentation.edit_text.EditTextType

internal class EditEntryAction(private val entry: IssueChatEntry) : b_2.a_2<IssueChatView> {

    override fun run(view: IssueChatView) {
        // Only the message text is carried over, tagged ISSUE_ENTRY; no other field of the entry
        // is passed on.
        view.goToEditIssueEntry(EditTextBundle(entry.message, EditTextType.ISSUE_ENTRY))
    }
}
