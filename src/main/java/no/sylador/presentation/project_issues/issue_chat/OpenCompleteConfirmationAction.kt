/*
 * Hands a ready-made complete-confirmation dialog bundle to the view, which opens the confirmation
 * with that bundle unchanged.
 */
package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import no.sylador.presentation.complete_confirmation_dialog.CompleteConfirmationDialogBundle

internal class OpenCompleteConfirmationAction(private val bundle: CompleteConfirmationDialogBundle) : MvpBasePresenter.ViewAction<IssueChatView> {

    override fun run(view: IssueChatView) {
        view.openCompleteConfirmation(bundle)
    }
}
