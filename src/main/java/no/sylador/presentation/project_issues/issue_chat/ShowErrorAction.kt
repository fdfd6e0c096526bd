package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.b_2

internal class ShowErrorAction(private val error: Throwable) : b_2.a_2<IssueChatView> {

    /**
     * Leaves the loading state as it is; nothing is shown when alerts is null.
     */
    override fun run(view: IssueChatView) {
        view.alerts?.handleError(error)
    }
}
