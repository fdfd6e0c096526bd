/*
 * Carries the toolbar title and the URL that the web screen opens.
 */
package no.sylador.presentation.generic_web_view

import no.sylador.core.mvp.bundle.MvpBundle

data class GenericWebViewBundle(
    val toolbarTitle: String,
    val url: String
) : MvpBundle()
