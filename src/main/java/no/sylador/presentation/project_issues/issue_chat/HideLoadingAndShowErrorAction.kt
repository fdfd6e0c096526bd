package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.b_2

internal class HideLoadingAndShowErrorAction(private val error: Throwable) : b_2.a_2<IssueChatView> {

    /**
     * Loading is hidden even when alerts is null and no error can be shown.
     */
    override fun run(view: IssueChatView) {
        view.showLoading(false)
        view.alerts?.handleError(error)
    }
}
