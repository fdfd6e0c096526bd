/*
 * Shows and edits notification settings: when the view is created it reads the stored work hours,
 * per-day toggles and push flag from PushDeviceApi, shows them, and subscribes to the view's
 * switch and day-toggle streams, writing each change back. selectedWorkHours is the shared state;
 * it is set only in onViewCreated, so that call must come before any time display or time picker
 * handler. The two time picker handlers change that one object in place, persist it, and redraw
 * the matching time. Both stream subscriptions go into disposables.
 */
package no.sylador.presentation.settings.notifications

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.mvp.MvpPresenter
import no.sylador.core.mvp.bundle.EmptyBundle
import no.sylador.pushdevices.PushDeviceApi
import no.sylador.domain.repository.push_notifications.model.WorkHours

class NotificationSettingsPresenter(
    private val pushNotificationsRepository: PushDeviceApi
) : MvpPresenter<NotificationSettingsView, EmptyBundle>() {

    private lateinit var selectedWorkHours: WorkHours

    override fun onViewCreated() {
        // Must run before showFromTime and showToTime below, which read this lateinit field and
        // would throw if it were still unset.
        selectedWorkHours = pushNotificationsRepository.getWorkHours()
        loadWorkdays()
        ifViewAttached { view ->
            val pushEnabled = pushNotificationsRepository.isPushEnabled()
            view.setEmailEnabled(pushEnabled)
            // Switch changes are handled on the main thread so the view update in
            // setNotificationsEnabled runs there. An error is logged with Timber and ends this
            // subscription.
            view.notificationsEnabledChanges()
                .orEmptyObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { isChecked ->
                        setNotificationsEnabled(isChecked)
                    },
                    Timber::e
                )
                .addDisposableTo(disposables)
            // The view gets the negation of the stored flag, the same mapping EnabledUpdate
            // applies when the switch changes.
            view.setPushEnabled(!pushEnabled)
            showFromTime()
            showToTime()

            view.dayToggleChanges()
                .orEmptyObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Each emission is a (day, checked) pair that is saved at once; no state
                        // is kept in the presenter.
                        saveWorkdayChange(it)
                    },
                    Timber::e
                )
                .addDisposableTo(disposables)
        }
    }

    /**
     * Read-modify-write of the whole toggle map keyed by Day.value: for (TUESDAY, false) only
     * TUESDAY's entry becomes false, and the full map is stored again.
     */
    private fun saveWorkdayChange(it: Pair<Day, Boolean>) {
        var dayToggles = pushNotificationsRepository.getDayToggles()
        dayToggles[it.first.value] = it.second
        pushNotificationsRepository.setDayToggles(dayToggles)
    }

    private fun showFromTime() {
        ifViewAttached { view ->
            val padStart =
                "${selectedWorkHours.startingHourOfDay.toString().padStart(2, '0')}:${selectedWorkHours.startingMinutesOfDay.toString().padStart(2, '0')}"
            view.showStartTime(padStart)
        }
    }

    private fun showToTime() {
        ifViewAttached { view ->
            val padStart =
                "${selectedWorkHours.endingHourOfDay.toString().padStart(2, '0')}:${selectedWorkHours.endingMinutesOfDay.toString().padStart(2, '0')}"
            view.showEndTime(padStart)
        }
    }

    // Maps the stored day keys back to days and shows each day's toggle state.
    private fun loadWorkdays() {
        pushNotificationsRepository.getDayToggles()
            .mapNotNull {
                // Any stored key that matches no Day value maps to null and is dropped by
                // mapNotNull, so it never reaches the view.
                val day = when (it.key) {
                    Day.MONDAY.value -> Day.MONDAY
                    Day.TUESDAY.value -> Day.TUESDAY
                    Day.WEDNESDAY.value -> Day.WEDNESDAY
                    Day.THURSDAY.value -> Day.THURSDAY
                    Day.FRIDAY.value -> Day.FRIDAY
                    Day.SATURDAY.value -> Day.SATURDAY
                    Day.SUNDAY.value -> Day.SUNDAY
                    else -> null
                }
                if (day != null) {
                    Pair(day, it.value)
                } else {
                    null
                }
            }

            .forEach { ifViewAttached(DayToggleUpdate(it)) }
    }

    private fun setNotificationsEnabled(enabled: Boolean) {
        pushNotificationsRepository.setPushEnabled(enabled)
        // The stored flag gets the switch's value, and the view is updated through EnabledUpdate,
        // which only runs when a view is attached.
        ifViewAttached(EnabledUpdate(enabled))
    }

    private class EnabledUpdate(private val enabled: Boolean) : ViewAction<NotificationSettingsView> {
        override fun run(view: NotificationSettingsView) {
            view.setPushEnabled(!enabled)
        }
    }

    private class DayToggleUpdate(private val pair: Pair<Day, Boolean>) : ViewAction<NotificationSettingsView> {
        override fun run(view: NotificationSettingsView) {
            view.setDayEnabled(pair.first, pair.second)
        }
    }

    fun onFromHourClicks() {
        ifViewAttached {
            it.showTimePicker(
                selectedWorkHours.startingHourOfDay,
                selectedWorkHours.startingMinutesOfDay,
                { hour, minute ->
                    selectedWorkHours.startingHourOfDay = hour
                    // The shared WorkHours object is changed in place, so later pickers open at
                    // the new time and the whole object is persisted.
                    selectedWorkHours.startingMinutesOfDay = minute
                    pushNotificationsRepository.setWorkHours(selectedWorkHours)
                    showFromTime()
                })
        }
    }

    fun onToHourClicks() {
        ifViewAttached {
            it.showTimePicker(
                selectedWorkHours.endingHourOfDay,
                selectedWorkHours.endingMinutesOfDay,
                { hour, minute ->
                    it.showEndTime("${hour.toString().padStart(2, '0')}:${minute.toString().padStart(2, '0')}")
                    // The end fields are changed in the same shared object, then the whole object
                    // is saved, so start and end are always stored together.
                    selectedWorkHours.endingHourOfDay = hour
                    selectedWorkHours.endingMinutesOfDay = minute
                    pushNotificationsRepository.setWorkHours(selectedWorkHours)
                    showToTime()
                })
        }
    }
}
