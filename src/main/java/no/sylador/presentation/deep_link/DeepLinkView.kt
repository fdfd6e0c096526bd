package no.sylador.presentation.deep_link

import no.sylador.core.mvp.MvpView

/**
 * The routing screen of deep links: the navigation comes from MvpView; this adds the session check
 * and the two notices.
 */
interface DeepLinkView : MvpView {
    val isAuthenticated: Boolean

    fun showError()

    fun navigateHome()
}
