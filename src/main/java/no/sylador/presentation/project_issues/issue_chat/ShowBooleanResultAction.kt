package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.b_2

internal class ShowBooleanResultAction(private val value: Boolean) : b_2.a_2<IssueChatView> {

    /**
     * The value is copied as given: true sets isReadOnly, false clears it.
     */
    override fun run(view: IssueChatView) {
        view.isReadOnly = value
    }
}
