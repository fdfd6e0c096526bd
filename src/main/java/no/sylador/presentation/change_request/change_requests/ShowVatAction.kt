/*
 * Passes the project's VAT flag to the view, which picks VAT or plain header labels.
 */
package no.sylador.presentation.change_request.change_requests

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction

class ShowVatAction(
    private val value: Boolean
) : ViewAction<ChangeRequestsView> {
    override fun run(view: ChangeRequestsView) {
        view.showProgress(value)
    }
}
