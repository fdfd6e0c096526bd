/*
 * Defines the view callbacks for showing either a failure or the current user's check-in.
 */
package no.sylador.presentation.project_check_in_out.checked_in_widget

import no.sylador.core.mvp.MvpView
import no.sylador.domain.repository.check_in_out.model.UserCheckIn

interface CheckedInWidgetView : MvpView {

    fun showError(error: Throwable)

    fun showCheckedInUser(checkIn: UserCheckIn)

}
