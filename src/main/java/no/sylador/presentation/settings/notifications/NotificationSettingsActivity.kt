/*
 * Shows notification settings and passes user edits to the presenter as Rx streams. The presenter
 * pushes state in through the set and show methods. Day checkboxes and the after-work switch are
 * read back through dayToggleChanges and notificationsEnabledChanges. The time buttons only
 * forward clicks to the presenter, and showTimePicker returns the chosen hour and minute through
 * its callback. Setting isChecked in code fires the checked-change listeners, so values pushed in
 * by setDayEnabled or setEmailEnabled can come back out through the streams.
 */
package no.sylador.presentation.settings.notifications

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.MenuItem
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import io.reactivex.Observable
import kotlin.Pair
import kotlinx.android.synthetic.main.activity_settings_notifications.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visible
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.core.mvp.bundle.EmptyBundle

class NotificationSettingsActivity : MvpAppCompatActivity<NotificationSettingsView, EmptyBundle, NotificationSettingsPresenter>(), NotificationSettingsView {

    /**
     * Hides or shows the whole workdays container at once, and gone also frees its layout space.
     */
    override fun setPushEnabled(visible: Boolean) {
        if (visible) workdays_container.visible() else workdays_container.gone()
    }

    override fun showStartTime(buttonText: String) {
        work_hours_from_button.text = buttonText
    }

    override val layoutResId: Int? = R.layout.activity_settings_notifications

    override fun showEndTime(buttonText: String) {
        work_hours_to_button.text = buttonText
    }

    /**
     * Falls back to an empty observable when the switch view is null. Otherwise RxBinding emits
     * the current checked state on subscription, then each change.
     */
    override fun notificationsEnabledChanges(): Observable<Boolean> {
        return notifications_enabled_after_work_switch?.let { RxCompoundButton.checkedChanges(it) }.orEmptyObservable()
    }

    override fun inject() {
        NotificationSettingsInjectorImpl.builder()
            .setComponent(App.appComponent)
            .build()
            .inject(this)
    }

    /**
     * The label is set again on every call, along with the checked state.
     */
    override fun setEmailEnabled(notificationsEnabledAfterWork: Boolean) {
        notifications_enabled_after_work_switch.isChecked = notificationsEnabledAfterWork
        notifications_enabled_after_work_switch.text = getString(R.string.settings_notifications_after_work)
    }

    /**
     * The last argument, true, selects the 24-hour view. A choice of 17:30 reaches the callback as
     * (17, 30).
     */
    override fun showTimePicker(defaultHour: Int, defaultMinutes: Int, callback: (Int, Int) -> Unit) {
        TimePickerDialog(this, TimePickerListener(callback), defaultHour, defaultMinutes, true).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbarWithUpNavigation(toolbar)

        // The safe calls skip the click when the button or the presenter is null.
        work_hours_from_button?.setOnClickListener {
            presenter?.onFromHourClicks()
        }
        work_hours_to_button?.setOnClickListener {
            presenter?.onToHourClicks()
        }
    }

    /**
     * Returns true for every item, so all menu selections are consumed here. Only the home button
     * does anything, and it goes back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return true
    }

    /**
     * Each of the seven days maps to one checkbox. A change in checked state fires that checkbox's
     * listener, so the value can also appear in dayToggleChanges.
     */
    override fun setDayEnabled(dayToCheck: Day, value: Boolean) {
        when (dayToCheck) {
            Day.MONDAY -> monday_checkbox.isChecked = value
            Day.TUESDAY -> tuesday_checkbox.isChecked = value
            Day.WEDNESDAY -> wednesday_checkbox.isChecked = value
            Day.THURSDAY -> thursday_checkbox.isChecked = value
            Day.FRIDAY -> friday_checkbox.isChecked = value
            Day.SATURDAY -> saturday_checkbox.isChecked = value
            Day.SUNDAY -> sunday_checkbox.isChecked = value
        }
    }

    /**
     * On subscription each of the seven sources first emits its current state, so seven pairs
     * arrive before any user toggles.
     */
    override fun dayToggleChanges(): Observable<Pair<Day, Boolean>> {
        // Each checkbox's changes are tagged with its day and merged into one stream
        return Observable.merge(
            listOf(
                RxCompoundButton.checkedChanges(monday_checkbox).map(MondayMapper),
                RxCompoundButton.checkedChanges(tuesday_checkbox).map(TuesdayMapper),
                RxCompoundButton.checkedChanges(wednesday_checkbox).map(WednesdayMapper),
                RxCompoundButton.checkedChanges(thursday_checkbox).map(ThursdayMapper),
                RxCompoundButton.checkedChanges(friday_checkbox).map(FridayMapper),
                RxCompoundButton.checkedChanges(saturday_checkbox).map(SaturdayMapper),
                RxCompoundButton.checkedChanges(sunday_checkbox).map(SundayMapper)
            )
        )
    }
}
