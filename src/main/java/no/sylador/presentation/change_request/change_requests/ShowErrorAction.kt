/*
 * Ends a failed load: it stops the spinner, shows the content container and passes the error to
 * the view's alerts, if present.
 */
package no.sylador.presentation.change_request.change_requests

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

class ShowErrorAction(private val error: Throwable) : ViewAction<ChangeRequestsView> {
    override fun run(view: ChangeRequestsView) {
        view.setRefreshing(false)
        view.showEmptyState(true)
        view.alerts?.handleError(error)
    }
}
