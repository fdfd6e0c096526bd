/*
 * Renders a check-in/check-out switch card whose click streams feed a Mosby MVP presenter, which
 * calls back into this view to show confirmation dialogs, open edit or member-list screens and
 * drive the location-permission flow. Dependencies are injected in the constructor, before the
 * presenter is created from the injected instance. Permission results reach this view only if the
 * host activity forwards them to onRequestPermissionsResult; EasyPermissions then routes them to
 * the granted or denied callbacks. The view keeps its own copy of the switch state and a flag
 * recording an earlier denial.
 */
package no.sylador.presentation.project_check_in_out.toggle_check_in_widget

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.location.Location
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.hannesdorfmann.mosby3.mvp.layout.MvpFrameLayout

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.jvm.JvmOverloads

import kotlinx.android.synthetic.main.view_toggle_check_in.view.*

import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.extensions.toFormattedTime
import no.sylador.core.mvp.Alerts
import no.sylador.geofencing.GeofencingService
import no.sylador.domain.repository.check_in_out.model.CheckInDetails
import no.sylador.domain.repository.check_in_out.model.UserCheckIn
import no.sylador.domain.service.location.LocationProvider
import no.sylador.presentation.project_check_in_out.check_in_edit_single.CheckInEditActivity
import no.sylador.presentation.project_check_in_out.check_in_edit_single.CheckInEditActivityBundle
import no.sylador.presentation.project_check_in_out.check_in_edit_single.CheckInEditActivityMode
import no.sylador.presentation.project_check_in_out.check_in_edit_single.ModifiedCheckInDetailsModel
import no.sylador.presentation.project_check_in_out.member_check_ins.MemberCheckInsActivity
import no.sylador.presentation.project_check_in_out.member_check_ins.MemberCheckInsActivityBundle
import no.sylador.util.providers.SchedulerProvider

import org.joda.time.DateTime

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/**
 * Several methods cast context to FragmentActivity, so the widget must be inflated with a
 * FragmentActivity context or those casts throw ClassCastException.
 */
@SuppressLint("MissingSuperCall")
class ToggleCheckInWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    MvpFrameLayout<ToggleCheckInWidgetView, ToggleCheckInWidgetPresenter>(
        context,
        attrs,
        defStyleAttr
    ),
    ToggleCheckInWidgetView,
    EasyPermissions.PermissionCallbacks {

    /**
     * Returned by createPresenter, so it must be injected before the presenter is first requested;
     * in edit mode it stays uninitialised.
     */
    @Inject
    lateinit var injectedPresenter: ToggleCheckInWidgetPresenter
    @Inject
    lateinit var locationProvider: LocationProvider
    @Inject
    lateinit var geofencingRepository: GeofencingService
    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    /**
     * This widget supplies no alert helper to the view interface.
     */
    override val alerts: Alerts? = null

    /**
     * No RxPermissions instance is provided; permissions go through EasyPermissions instead.
     */
    override val rxPermissions: com.tbruyelle.rxpermissions2.RxPermissions? = null

    /**
     * Never assigned in this class; the starting value is null.
     */
    override var navigatorActivity: FragmentActivity? = null
    /**
     * Mirror of the switch written only by setSwitchChecked; showCheckInDetails sets the switch
     * without touching it, so after that call the two can differ.
     */
    private var switchChecked = false
    // need this value to know if the current user has previously denied permission
    override var locationPermissionPreviouslyDenied = false

    /**
     * Lazy so the synthetic view lookup runs on first subscription, after init has inflated the
     * layout. Each click emits the switch's checked state at that moment, not the state it will
     * have after the click.
     */
    override val toggleCheckInWidgetClicks: Observable<Boolean> by lazy {
        toggle_check_in_out_clickable_layout
            .viewClicks()
            .map {
                toggle_check_in_out_switch.isChecked
            }
    }

    /**
     * Emits Unit per throttled tap on the on-site card; the presenter decides what to open.
     */
    override val othersOnSiteButtonClicks: Observable<Unit> by lazy {
        on_site_card_view
            .viewClicks()
    }

    /**
     * Inflation must come before any synthetic view access; injection is skipped in layout
     * previews, where the Dagger graph on App is unavailable.
     */
    init {
        inflate(context, R.layout.view_toggle_check_in, this)

        if (!isInEditMode) {
            injectDependencies()
        }

        // The resolved swatch colours are not used
        ContextCompat.getColor(context, R.color.red_color_picker_swatch)
        ContextCompat.getColor(context, R.color.green_color_picker_swatch)
        ContextCompat.getColor(context, R.color.manilla)
    }

    // Clicks throttled to one per 500 ms, delivered on the main thread
    private fun View.viewClicks(): Observable<Unit> =
        com.jakewharton.rxbinding2.view.RxView.clicks(this)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .map { Unit }
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The whole widget shows only when canView is exactly true and the details are enabled; a null
     * details object or a null permissions bundle hides it. The switch is on only if the latest
     * check-in exists and is active.
     */
    override fun showCheckInDetails(
        checkInDetails: CheckInDetails?,
        projectLatestCheckIn: UserCheckIn?
    ) {
        visibleOrGone(
            checkInDetails?.permissionsBundle?.canView == true && checkInDetails.enabled
        )
        toggle_check_in_out_switch.isChecked = projectLatestCheckIn?.isActive == true
    }

    /**
     * Subtitle and arrow are shown or hidden together.
     */
    override fun setOthersOnSiteButtonVisible(value: Boolean) {
        toggle_check_in_out_subtitle.visibleOrGone(value)
        toggle_check_in_out_arrow_icon.visibleOrGone(value)
    }

    /**
     * A true value makes the loader visible and false hides it; the denial callbacks pass false.
     */
    override fun setCheckInButtonEnabled(value: Boolean) {
        loader.visibleOrGone(value)
    }

    /**
     * Dialog for moving from one project to another, showing the same time for both the check-in
     * and the check-out.
     */
    override fun checkIn(
        checkInProjectName: String,
        checkOutProjectName: String,
        time: DateTime,
        location: Location?
    ) {
        val builder = AlertDialog.Builder(context, R.style.MaterialDialogTheme)
        builder.setTitle(
            context.getString(
                R.string.message_info_check_in_here,
                checkInProjectName,
                time.toFormattedTime()
            )
        )
        builder.setMessage(
            context.getString(
                R.string.message_info_check_out_from_original,
                checkOutProjectName,
                time.toFormattedTime()
            )
        )
        // Location doubles are narrowed to floats; a null location leaves latitude, longitude and
        // accuracy null in the model.
        builder.setPositiveButton(
            context.getString(R.string.command_check_out),
            { _, _ ->
                val modifiedCheckInDetails = ModifiedCheckInDetailsModel(
                    CheckInEditActivityMode.CHECK_OUT_AND_CHECK_IN,
                    null,
                    time,
                    null,
                    location?.latitude?.toFloat(),
                    location?.longitude?.toFloat(),
                    location?.accuracy
                )
                presenter.checkOutAndCheckIn(modifiedCheckInDetails)
            }
        )
        // Cancel only inverts the switch: a switch showing on ends up off, and vice versa.
        builder.setNegativeButton(
            context.getString(R.string.command_cancel),
            { _, _ ->
                requestLocationPermission()
            }
        )
        // Opens the editor with the same names, time and location, then inverts the switch like
        // Cancel does.
        builder.setNeutralButton(
            context.getString(R.string.command_edit_check_in),
            { _, _ ->
                CheckInEditActivityBundle(
                    CheckInEditActivityMode.CHECK_OUT_AND_CHECK_IN,
                    time,
                    checkInProjectName = checkInProjectName,
                    checkOutProjectName = checkOutProjectName,
                    lat = location?.latitude?.toFloat(),
                    lng = location?.longitude?.toFloat(),
                    accuracy = location?.accuracy
                ).let(::openCheckInEdit)
                requestLocationPermission()
            }
        )
        // The dialog cannot be dismissed by back or outside taps, so every exit goes through one
        // of the three buttons.
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * Same state changes as onPermissionsDenied but with no toast and no settings dialog.
     */
    fun onPermissionDenied(requestCode: Int) {
        setCheckInButtonEnabled(false)
        locationPermissionPreviouslyDenied = true
    }

    /**
     * Called by EasyPermissions after a refusal. If either location permission is permanently
     * denied the user gets a toast and the system app-settings dialog, since the runtime prompt
     * will no longer appear; otherwise only the softer toast.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        val activity = context as FragmentActivity
        setCheckInButtonEnabled(false)
        locationPermissionPreviouslyDenied = true
        if (EasyPermissions.somePermissionPermanentlyDenied(activity, listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))) {
            Toast
                .makeText(context, activity.getString(R.string.message_hard_denied_location_permission_feedback), Toast.LENGTH_SHORT)
                .show()

            AppSettingsDialog.Builder(activity).build().show()
        } else {
            Toast
                .makeText(context, context.getString(R.string.message_denied_location_permission_feedback), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Does not request anything itself; it inverts the stored switch state and pushes it to the
     * switch, which is how every dialog's Cancel and Edit buttons revert the toggle.
     */
    override fun requestLocationPermission() {
        setSwitchChecked(!isSwitchChecked())
    }

    /**
     * Clears the presenter's subscriptions; the host should call this when the widget is torn
     * down.
     */
    fun releaseResources() {
        presenter.disposables.clear()
    }

    override fun setSwitchChecked(value: Boolean) {
        switchChecked = value
        toggle_check_in_out_switch.isChecked = value
    }

    fun isSwitchChecked() = switchChecked
    override fun createPresenter(): ToggleCheckInWidgetPresenter = injectedPresenter

    /**
     * Walks App's component graph to the toggle component; throws ClassCastException if the
     * application class is not App.
     */
    fun injectDependencies() {
        (context.applicationContext as App)
            .appComponent
            .projectDetailsComponent.toggleCheckInComponent
            .inject(this)
    }

    /**
     * Dialog for an existing check-in: the positive button checks out at the shown time with a
     * null second argument, the neutral one opens the editor in CHECK_OUT mode with only the
     * check-out project name set.
     */
    override fun showCheckInTime(projectName: String, time: DateTime) {
        val builder = AlertDialog.Builder(context, R.style.MaterialDialogTheme)
        builder.setTitle(
            context.getString(
                R.string.message_info_you_checked_in_in_here,
                projectName,
                time.toFormattedTime()
            )
        )
        builder.setPositiveButton(
            context.getString(R.string.command_check_out_now),
            { _, _ ->
                presenter.checkOutAt(time, null)
            }
        )
        builder.setNegativeButton(
            context.getString(R.string.command_cancel),
            { _, _ ->
                requestLocationPermission()
            }
        )
        builder.setNeutralButton(
            context.getString(R.string.command_edit_check_in),
            { _, _ ->
                CheckInEditActivityBundle(
                    CheckInEditActivityMode.CHECK_OUT,
                    time,
                    checkInProjectName = null,
                    checkOutProjectName = projectName
                ).let(::openCheckInEdit)
                requestLocationPermission()
            }
        )
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * The time is taken when the grant arrives, not when the user first tapped, and the presenter
     * fetches a fresh location for it.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        val time = DateTime.now()
        presenter.fetchLocationAndCheckIn(time)
    }

    /**
     * Requests both location permissions with request code 132 unless they are already held; when
     * both are held the call does nothing.
     */
    override fun showLocationError() {
        val activity = context as FragmentActivity
        val perms = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        if (!isCheckedIn()) {
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(activity, 132, *perms)
                    .setRationale(context.getString(R.string.message_location_is_required_for_check_in_out_to_work))
                    .setPositiveButtonText(R.string.title_perm_request)
                    .setNegativeButtonText(R.string.command_not_now)
                    .setTheme(R.style.MaterialDialogTheme)
                    .build()
            )
        }
    }

    /**
     * Reports whether both fine and coarse location permissions are granted; no check-in data is
     * read.
     */
    override fun isCheckedIn(): Boolean {
        val activity = context as FragmentActivity

        return EasyPermissions.hasPermissions(
            activity, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /**
     * Shows a long failure toast and nothing else; the switch and stored state are left as they
     * are.
     */
    override fun resetCheckInState() {
        Toast.makeText(context, context.getString(R.string.message_check_in_failed), Toast.LENGTH_LONG)
            .show()
    }

    /**
     * Offers a check-in at the given time and location after a check-out; Edit opens CHECK_IN mode
     * with the project name only, so the location is not passed to the editor.
     */
    override fun showCheckedOutAt(projectName: String, time: DateTime, location: Location?) {
        val builder = AlertDialog.Builder(context, R.style.MaterialDialogTheme)
        builder.setTitle(
            context.getString(
                R.string.message_info_check_in_here,
                projectName,
                time.toFormattedTime()
            )
        )
        builder.setPositiveButton(
            context.getString(R.string.command_check_in),
            { _, _ ->
                presenter.checkInWithLocation(time, null, location)
            }
        )
        builder.setNegativeButton(
            context.getString(R.string.command_cancel),
            { _, _ ->
                requestLocationPermission()
            }
        )
        builder.setNeutralButton(
            context.getString(R.string.command_edit_check_in),
            { _, _ ->
                CheckInEditActivityBundle(
                    CheckInEditActivityMode.CHECK_IN,
                    time,
                    checkInProjectName = projectName
                ).let(::openCheckInEdit)
                requestLocationPermission()
            }
        )
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * Same buttons as checkIn, but the title uses the "you checked in" string, and the positive
     * button also sends CHECK_OUT_AND_CHECK_IN.
     */
    override fun checkOut(
        checkInProjectName: String,
        checkOutProjectName: String,
        time: DateTime,
        location: Location?
    ) {
        val builder = AlertDialog.Builder(context, R.style.MaterialDialogTheme)
        builder.setTitle(
            context.getString(
                R.string.message_info_you_checked_in_in_here_message,
                checkInProjectName,
                time.toFormattedTime()
            )
        )
        builder.setMessage(
            context.getString(
                R.string.message_info_check_out_from_original,
                checkOutProjectName,
                time.toFormattedTime()
            )
        )
        builder.setPositiveButton(
            context.getString(R.string.command_check_out),
            { _, _ ->
                val modifiedCheckInDetails = ModifiedCheckInDetailsModel(
                    CheckInEditActivityMode.CHECK_OUT_AND_CHECK_IN,
                    null,
                    time,
                    null,
                    location?.latitude?.toFloat(),
                    location?.longitude?.toFloat(),
                    location?.accuracy
                )
                presenter.checkOutAndCheckIn(modifiedCheckInDetails)
            }
        )
        builder.setNegativeButton(
            context.getString(R.string.command_cancel),
            { _, _ ->
                requestLocationPermission()
            }
        )
        builder.setNeutralButton(
            context.getString(R.string.command_edit_check_in),
            { _, _ ->
                CheckInEditActivityBundle(
                    CheckInEditActivityMode.CHECK_OUT_AND_CHECK_IN,
                    time,
                    checkInProjectName = checkInProjectName,
                    checkOutProjectName = checkOutProjectName,
                    lat = location?.latitude?.toFloat(),
                    lng = location?.longitude?.toFloat(),
                    accuracy = location?.accuracy
                ).let(::openCheckInEdit)
                requestLocationPermission()
            }
        )
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * Same behaviour as showCheckedOutAt, differing only in the title string resource.
     */
    override fun showCheckInLocation(projectName: String, time: DateTime, location: Location?) {
        val builder = AlertDialog.Builder(context, R.style.MaterialDialogTheme)
        builder.setTitle(
            context.getString(
                R.string.message_info_check_in_here_message,
                projectName,
                time.toFormattedTime()
            )
        )
        builder.setPositiveButton(
            context.getString(R.string.command_check_in),
            { _, _ ->
                presenter.checkInWithLocation(time, null, location)
            }
        )
        builder.setNegativeButton(
            context.getString(R.string.command_cancel),
            { _, _ ->
                requestLocationPermission()
            }
        )
        builder.setNeutralButton(
            context.getString(R.string.command_edit_check_in),
            { _, _ ->
                CheckInEditActivityBundle(
                    CheckInEditActivityMode.CHECK_IN,
                    time,
                    checkInProjectName = projectName
                ).let(::openCheckInEdit)
                requestLocationPermission()
            }
        )
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * Started for a result with request code 153, so the host activity's onActivityResult receives
     * the outcome; the bundle travels under the key "serializable".
     */
    override fun goToMemberCheckIns(membersCheckInsActivityBundle: MemberCheckInsActivityBundle) {
        val activity = context as FragmentActivity
        val intent = Intent(activity, MemberCheckInsActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("serializable", membersCheckInsActivityBundle)
        intent.putExtras(bundle)
        activity.startActivityForResult(intent, 153)
    }

    /**
     * Fire-and-forget launch with no result; the editor reads its bundle from the same
     * "serializable" key.
     */
    fun openCheckInEdit(checkInActivityBundle: CheckInEditActivityBundle) {
        val activity = context as FragmentActivity
        val intent = Intent(activity, CheckInEditActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("serializable", checkInActivityBundle)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    /**
     * The host must forward its permission results here; EasyPermissions then calls
     * onPermissionsGranted or onPermissionsDenied on this view.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * The provider stores fixed dimensions, so a new one is created on every resize to keep the
     * outline matching the view's bounds.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        outlineProvider = RectOutlineProvider(w, h)
    }



    /**
     * The widget is its own MVP view, so the presenter attaches to this instance.
     */
    override fun getMvpView(): ToggleCheckInWidgetView = this



    /**
     * Supplies a plain rectangle from the view's origin to the captured width and height, used for
     * elevation shadow and clipping.
     */
    private inner class RectOutlineProvider(
        private val width: Int,
        private val height: Int
    ) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRect(0, 0, width, height)
        }
    }
}
