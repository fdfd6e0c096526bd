/*
 * Handles a failed load: it clears the loading indicator first, then picks which alert to show
 * from the error's status code.
 */
package no.sylador.presentation.project_issues.issue_chat

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import no.sylador.core.extensions.StatusCode
import no.sylador.core.extensions.getStatusCode

internal class HandleLoadErrorAction(private val error: Throwable) : MvpBasePresenter.ViewAction<IssueChatView> {

    override fun run(view: IssueChatView) {
        view.showLoading(false)

        // Only BAD_REQUEST gets the fixed cannot-display-details alert; any other error goes to
        // the generic handler, and nothing shows when alerts is null.
        if (error.getStatusCode() == StatusCode.BAD_REQUEST) {
            view.alerts?.showCannotDisplayDetailsError()
        } else {
            view.alerts?.handleError(error)
        }
    }
}
