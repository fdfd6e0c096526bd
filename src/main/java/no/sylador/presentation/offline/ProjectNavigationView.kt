/*
 * Extends MvpView with one added operation that sets the view's visibility from a boolean flag.
 */
package no.sylador.presentation.offline

import no.sylador.core.mvp.MvpView

interface ProjectNavigationView : MvpView {

    fun setVisible(visible: Boolean)
}
