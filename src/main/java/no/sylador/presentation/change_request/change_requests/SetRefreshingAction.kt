/*
 * View action, run by the presenter, that turns the swipe-refresh spinner on or off.
 */
package no.sylador.presentation.change_request.change_requests

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

class SetRefreshingAction(private val value: Boolean) : ViewAction<ChangeRequestsView> {
    override fun run(view: ChangeRequestsView) {
        view.setRefreshing(value)
    }
}
