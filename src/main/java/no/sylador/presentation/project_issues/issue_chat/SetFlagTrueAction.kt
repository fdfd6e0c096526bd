package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.b_2

internal object SetFlagTrueAction : b_2.a_2<IssueChatView> {

    /**
     * Only ever sets the flag to true; nothing here resets it.
     */
    override fun run(view: IssueChatView) {
        view.setupAttachments = true
    }
}
