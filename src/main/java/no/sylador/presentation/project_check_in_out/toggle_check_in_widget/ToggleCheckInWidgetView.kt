/*
 * Defines the contract for a check-in toggle widget view. User input comes out as two RxJava
 * streams, one from the toggle and one from the others-on-site button. The view takes commands to
 * check in or out, show times, locations and details, and change button state. Location arguments
 * are nullable, so implementations must handle a missing position.
 */
package no.sylador.presentation.project_check_in_out.toggle_check_in_widget

import android.location.Location

import io.reactivex.Observable

import no.sylador.core.mvp.MvpView
import no.sylador.domain.repository.check_in_out.model.CheckInDetails
import no.sylador.domain.repository.check_in_out.model.UserCheckIn
import no.sylador.presentation.project_check_in_out.member_check_ins.MemberCheckInsActivityBundle

import org.joda.time.DateTime

interface ToggleCheckInWidgetView : MvpView {

    val toggleCheckInWidgetClicks: Observable<Boolean>

    /**
     * Unit carries no data, so each emission marks only that a click happened.
     */
    val othersOnSiteButtonClicks: Observable<Unit>

    fun checkIn(
        userId: String,
        projectName: String,
        dateTime: DateTime,
        location: Location?
    )

    fun checkOut(
        userId: String,
        projectName: String,
        dateTime: DateTime,
        location: Location?
    )

    fun showCheckedOutAt(
        projectName: String,
        dateTime: DateTime,
        location: Location?
    )

    fun showCheckInLocation(
        projectName: String,
        dateTime: DateTime,
        location: Location?
    )

    /**
     * Both arguments are nullable, so implementations must handle either one or both being absent.
     */
    fun showCheckInDetails(checkInDetails: CheckInDetails?, userCheckIn: UserCheckIn?)

    fun showCheckInTime(projectName: String, dateTime: DateTime)

    fun resetCheckInState()

    fun setSwitchChecked(checked: Boolean)

    fun isCheckedIn(): Boolean

    val locationPermissionPreviouslyDenied: Boolean

    fun showLocationError()

    fun setCheckInButtonEnabled(enabled: Boolean)

    fun setOthersOnSiteButtonVisible(visible: Boolean)

    /**
     * The explicit Unit return type is the same as leaving it out.
     */
    fun goToMemberCheckIns(bundle: MemberCheckInsActivityBundle): Unit

    fun requestLocationPermission()
}
