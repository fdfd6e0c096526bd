/*
 * Declares view operations for setting announcement text, which may be null, and toggling
 * visibility.
 */
package no.sylador.announcement

import no.sylador.core.mvp.MvpView

interface NavigationView : MvpView {
    fun setAnnouncementText(text: String?)
    fun setVisible(visible: Boolean)
}
