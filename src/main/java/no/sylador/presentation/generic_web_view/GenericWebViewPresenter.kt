/*
 * Once the view is created, sets the toolbar title, passes the stored auth token to the view as a
 * cookie for the URL, and then loads that URL, in that order.
 */
package no.sylador.presentation.generic_web_view

import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.users.AppPreferences

class GenericWebViewPresenter (
        private val userSharedPreferences: AppPreferences
) : MvpPresenter<GenericWebView, GenericWebViewBundle>() {
    override fun onViewCreated() {
        ifViewAttached {
            it.showError(bundle.toolbarTitle)
            userSharedPreferences.run {
                it.showPage(bundle.url, authToken)
            }
            it.showMessage(bundle.url)
        }
    }
}
