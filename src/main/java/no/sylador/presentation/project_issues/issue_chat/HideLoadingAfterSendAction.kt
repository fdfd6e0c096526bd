package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.b_2

internal object HideLoadingAfterSendAction : b_2.a_2<IssueChatView> {

    /**
     * Only hides loading and shows no message, so errors need their own action.
     */
    override fun run(view: IssueChatView) {
        view.showLoading(false)
    }
}
