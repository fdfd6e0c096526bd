/*
 * Android screen for a project's settings, built on an MVP base. The presenter drives it through
 * the view interface setters and reads user input from the Rx observables of three switches and a
 * reset-row click. Dialogs call back into the presenter for delete and offline decisions. When
 * loading ends, GPS and location permissions are checked. An enabled GPS provider starts
 * geofencing, granted permissions enable auto check-in, and a denial suppresses auto check-in and
 * unchecks its switch.
 */
package no.sylador.presentation.project_settings

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.view.MenuItem
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import kotlinx.android.synthetic.main.activity_project_settings.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.getTintedDrawable
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.MvpAppCompatActivity
import pub.devrel.easypermissions.EasyPermissions

class ProjectSettingsActivity : MvpAppCompatActivity<ProjectSettingsView, ProjectSettingsBundle, ProjectSettingsPresenter>(),
    ProjectSettingsView,
    EasyPermissions.PermissionCallbacks {

    override val layoutResId: Int = R.layout.activity_project_settings

    /**
     * Lazily built, so the synthetic view lookup happens on the first observe call rather than at
     * construction, and every later call returns the same Observable instance.
     */
    private val watchSwitchChanges by lazy {
        RxCompoundButton.checkedChanges(project_settings_watch_this_project_switch).orEmptyObservable()
    }

    private val offlineSwitchChanges by lazy {
        RxCompoundButton.checkedChanges(project_settings_offline_project_switch).orEmptyObservable()
    }

    private val autoCheckInSwitchChanges by lazy {
        RxCompoundButton.checkedChanges(project_settings_auto_check_in_switch).orEmptyObservable()
    }

    private val resetCountersClicks by lazy {
        // Click events are mapped to Unit so subscribers receive a Kotlin Unit stream.
        RxView.clicks(project_settings_reset_counters_container).map { Unit }
    }

    // Also shows the auto check-in warning while GPS is unavailable
    override fun isGeofencingEnabled(): Boolean {
            (getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.apply {
                // The warning is hidden and true is returned only when a LocationManager exists
                // and its GPS provider is on. A missing service or disabled GPS both fall through
                // to showing the warning and returning false.
                if (isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    setAutoCheckInWarningVisible(false)
                    return true
                }
            }
            setAutoCheckInWarningVisible(true)
            return false
        }

    /**
     * Each of the four rows is disabled and dimmed to half opacity when value is false, and
     * re-enabled at full opacity when true. The switches inside are not touched directly.
     */
    override fun setNotificationsEnabled(value: Boolean) {
        with(project_settings_watch_this_project_container) {
            isEnabled = value
            alpha = if (value) 1f else 0.5f
        }

        with(project_settings_offline_project_container) {
            isEnabled = value
            alpha = if (value) 1f else 0.5f
        }

        with(project_settings_reset_counters_container) {
            isEnabled = value
            alpha = if (value) 1f else 0.5f
        }

        with(project_settings_auto_check_in_container) {
            isEnabled = value
            alpha = if (value) 1f else 0.5f
        }
    }

    /**
     * Builds the screen's component from the app-wide component and injects this activity's
     * dependencies.
     */
    override fun inject() = ProjectSettingsComponentImpl.newBuilder()
        .appComponent(App.appComponent)
        .build()
        .inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbarWithUpNavigation(toolbar)

        // Pull-to-refresh asks the presenter for a refresh with true, and the spinner is then
        // driven through setReportVisible.
        project_settings_swipe_to_refresh.setOnRefreshListener { presenter.requestRefresh(true) }

        // The offline icon is tinted with the primary color in code.
        project_settings_available_offline_icon.setImageDrawable(getTintedDrawable(this, R.drawable.ic_check_circle, color = R.color.colorPrimary))
    }

    override fun showDeleteConfirmation(onSuccess: () -> Unit) {
        // Only the positive button has a handler; it runs onSuccess and then dismisses the dialog.
        MaterialDialog.Builder(this)
            .title(R.string.delete_project_confirmation)
            .positiveText(R.string.delete)
            .negativeText(R.string.cancel)
            .onPositive(ConfirmDialogListener(onSuccess))
            .show()
    }

    override fun showMessageResource(offlineDocumentsCount: Int) {
        // The count both selects the plural form and fills the format argument, so a count of 3
        // picks the plural text with 3 inserted.
        val offlineDocumentsWarning =
            resources.getQuantityString(R.plurals.message_documents_will_be_deleted, offlineDocumentsCount, offlineDocumentsCount)

        // The dialog cannot be cancelled, so the user must choose. Accept makes the presenter
        // disable offline availability, and cancel asks it to turn the offline switch back on.
        MaterialDialog.Builder(this)
            .title(offlineDocumentsWarning)
            .positiveText(R.string.accept)
            .negativeText(R.string.offline_documents_cancel)
            .onPositive { dialog, _ ->
                presenter.disableOfflineAvailability()
                dialog.dismiss()
            }
            .cancelable(false)
            .onNegative { dialog, _ ->
                presenter.enableOfflineSwitch()
                dialog.dismiss()
            }
            .show()
    }

    private class ConfirmDialogListener(private val onSuccess: () -> Unit) : MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: MaterialDialog, action: DialogAction) {
            onSuccess.invoke()
            dialog.dismiss()
        }
    }

    override fun setAutoSync(value: Boolean) {
        project_settings_offline_project_switch.isChecked = value
    }

    override fun setSharedWithMembers(value: Boolean) {
        // The auto check-in row and its divider are shown only when value is true.
        project_settings_auto_check_in_container.visibleOrGone(value)
        project_settings_third_divider.visibleOrGone(value)
    }

    override fun setGeofencingEnabled(watched: Boolean) {
        project_settings_watch_this_project_switch.isChecked = watched
    }

    override fun setReportVisible(value: Boolean) {
        // The swipe-to-refresh spinner follows value directly.
        project_settings_swipe_to_refresh.isRefreshing = value
    }

    override fun hideLoading() {
        // isGeofencingEnabled also updates the warning, so it runs even when geofencing is not
        // started. The permission check follows whatever the GPS state is.
        if (isGeofencingEnabled()) {
            presenter.startGeofencing()
        }
        requestLocationPermission()
    }

    override fun onBackPressed() {
        // Does not call super, so leaving the screen is left to the presenter, the same as the
        // toolbar home button.
        presenter.finishWithSettings()
    }

    /**
     * Every menu item counts as handled because the expression always yields true; only home
     * triggers an action.
     */
    override fun onOptionsItemSelected(item: MenuItem) = true.apply {
        when (item.itemId) {
            android.R.id.home -> presenter.finishWithSettings()
        }
    }

    /**
     * Streams map to controls as follows: notifications to the watch switch, location to the
     * offline switch, delete to the reset row, and sync to the auto check-in switch.
     */
    override fun observeNotificationsEnabled() = watchSwitchChanges
    override fun observeLocationEnabled() = offlineSwitchChanges
    override fun observeDeleteClicks() = resetCountersClicks
    override fun observeSyncToggles() = autoCheckInSwitchChanges

    override fun setDeleteEnabled(value: Boolean) {
        // Sets the checked state of the auto check-in switch.
        project_settings_auto_check_in_switch.isChecked = value
    }

    override fun setSwitchEnabled(value: Boolean) {
        // Enables or disables the offline row and all its children without changing alpha, unlike
        // setNotificationsEnabled.
        with(project_settings_offline_project_container) {
            isEnabled = value
        }
        with(project_settings_offline_project_switch) {
            isEnabled = value
        }
        with(project_settings_offline_project_title) {
            isEnabled = value
        }
        with(project_settings_offline_project_subtitle) {
            isEnabled = value
        }
        with(project_settings_available_offline_icon) {
            isEnabled = value
        }
    }

    override fun setAccessEnabled(value: Boolean) {
        // Enables or disables the auto check-in row and its children, also leaving alpha
        // unchanged.
        with(project_settings_auto_check_in_container) {
            isEnabled = value
        }
        with(project_settings_auto_check_in_switch) {
            isEnabled = value
        }
        with(project_settings_auto_check_in_title) {
            isEnabled = value
        }
        with(project_settings_auto_check_in_subtitle) {
            isEnabled = value
        }
    }

    fun setAutoCheckInWarningVisible(value: Boolean) = project_settings_auto_check_in_warning.visibleOrGone(value)

    private fun requestLocationPermission() {
        val locationPermissions = arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        // When both location permissions are already held, auto check-in is enabled at once.
        // Otherwise EasyPermissions shows the rationale string and requests them with request code
        // 132, and the outcome arrives through onRequestPermissionsResult.
        when {
            EasyPermissions.hasPermissions(
                this, *locationPermissions
            ) -> presenter.enableAutoCheckIn()
            else -> EasyPermissions.requestPermissions(this, getString(R.string.must_accept_auto_check_in_permissions), 132, *locationPermissions)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the results so that EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) = presenter.enableAutoCheckIn()

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // A denial suppresses auto check-in in the presenter and unchecks the auto check-in switch
        // through setDeleteEnabled.
        presenter.setAutoCheckInSuppressed(true)
        setDeleteEnabled(false)
    }
}
