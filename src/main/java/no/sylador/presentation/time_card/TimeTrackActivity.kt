/*
 * Activity screen for a time-track entry: it renders what TimeTrackPresenter pushes through the
 * TimeTrackView methods and returns user input as Rx streams. Clicks on the time field and on the
 * reason field, and comment text changes, are wrapped with RxBinding. A chosen duration is
 * formatted into the time field and also emitted through timeSubject. The Done action's enabled
 * state is kept in doneEnabled and reapplied whenever the menu is invalidated, and the
 * delay-reason popup is shown by hideProgress only after showTimeTracks has built it.
 */
package no.sylador.presentation.time_card

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenu
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.android.synthetic.main.activity_time_track.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.hideSoftInput
import no.sylador.core.extensions.isEnabled
import no.sylador.core.extensions.setupEditTextWrapping
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.timetrack.data.model.TimeTrackDelayReason
import no.sylador.util.timepicker.TimePickerDialog2

class TimeTrackActivity : MvpAppCompatActivity<TimeTrackView, TimeTrackBundle, TimeTrackPresenter>(), TimeTrackView {
    override val layoutResId: Int? = R.layout.activity_time_track

    @SuppressLint("SetTextI18n")
    override fun setSelectionRange(hours: Int, minutes: Int) {
        // Minutes are checked first, so 2,0 gives "2" plus hoursShort, 0,45 gives "45" plus
        // minutesShort, 1,30 gives both parts joined by a space, and 0,0 gives "0" plus
        // hoursShort.
        time_track_time_edit_text.setText(
                if (minutes == 0) "$hours$hoursShort"
                else if (hours == 0) "$minutes$minutesShort"
                else "$hours$hoursShort $minutes$minutesShort"
        )

        // The text is set before the pair is emitted, and because this is a BehaviorSubject, later
        // subscribers still receive the last selected pair.
        observeSelection().onNext(hours to minutes)
    }

    /**
     * Lazy because getString needs the activity's resources, which are not ready while fields are
     * initialised.
     */
    private val minutesShort by lazy { getString(R.string.minutes_short) }
    private val hoursShort by lazy { getString(R.string.hours_short) }

    /**
     * Lazy so the view lookup waits until first use; being an InitialValueObservable, it gives
     * subscribers the current text at once.
     */
    private val commentChanges: com.jakewharton.rxbinding2.InitialValueObservable<CharSequence> by lazy {
        RxTextView.textChanges(time_track_comment_edit_text)
    }
    /**
     * Clicks on either the layout or its edit text form one stream, mapped to Unit to fit the
     * declared type.
     */
    private val timeInputClicks: Observable<Unit> by lazy {
        com.jakewharton.rxbinding2.view.RxView.clicks(time_track_time_input_layout).mergeWith(
                com.jakewharton.rxbinding2.view.RxView.clicks(time_track_time_edit_text)
        ).map { Unit }
    }
    private val delayReasonsInputClicks: Observable<Unit> by lazy {
        com.jakewharton.rxbinding2.view.RxView.clicks(time_track_overtime_reason_input_layout).mergeWith(
                com.jakewharton.rxbinding2.view.RxView.clicks(time_track_overtime_reason_edit_text)
        ).map { Unit }
    }

    override fun observeSearchQuery(): com.jakewharton.rxbinding2.InitialValueObservable<CharSequence> = commentChanges

    override fun observeSaveClicks(): Observable<Unit> = timeInputClicks

    override fun observeDeleteClicks(): Observable<Unit> = delayReasonsInputClicks

    /**
     * Created without an initial value, so subscribers get nothing until the first selection.
     */
    private val timeSubject = BehaviorSubject.create<Pair<Int, Int>>()

    override fun observeSelection(): BehaviorSubject<Pair<Int, Int>> = timeSubject


    private lateinit var popupMenu: MaterialPopupMenu

    /**
     * Builds a fresh component on every call; dependencies come from App.appComponent.
     */
    override fun inject() = TimeTrackActivityComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbarWithUpNavigation(toolbar)
        time_track_comment_edit_text.setupEditTextWrapping()
    }

    /**
     * False until setLoading runs, so Done starts disabled.
     */
    private var doneEnabled: Boolean = false

    fun isDoneEnabled() = doneEnabled

    override fun setLoading(value: Boolean) {
        doneEnabled = value
        // Update action state
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.done_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_done -> {
            hideSoftInput()
            // The keyboard is hidden before control passes to the presenter.
            presenter.bindSaveClicks()
            true
        }
        // Up navigation just finishes this activity.
        android.R.id.home -> {
            finish()
            true
        }
        else -> false
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Runs after every invalidateOptionsMenu call from setLoading, so the Done item always
        // mirrors doneEnabled.
        menu.findItem(R.id.action_done).isEnabled(isDoneEnabled())
        return super.onPrepareOptionsMenu(menu)
    }

    override fun showMessage(toolbarTitle: String) {
        toolbar.title = toolbarTitle
    }

    override fun showNote(value: String?) {
        time_track_info_time_exceeded.gone()
        // The reason container is shown only for a non-null note, while the time-exceeded info is
        // hidden in every case.
        time_track_overtime_reason_container.visibleOrGone(value != null)
        time_track_overtime_reason_edit_text.setText(value)
    }

    override fun showTitle(value: String?) {
        time_track_info_created_datetime.text = value
    }

    override fun showDate(value: String?) {
        time_track_responsible_text_view.text = value
        time_track_responsible.visibleOrGone(value != null)
    }

    override fun showTimeTracks(overtimeReasons: List<TimeTrackDelayReason>) {
        popupMenu = com.github.zawadz88.materialpopupmenu.popupMenu {
            // The popup width matches the reason field's width at build time, which is 0 if the
            // view has not been measured yet.
            val min = time_track_overtime_reason_input_layout.width
            fixedContentWidthInPx = min
            section {
                for (delayReason in overtimeReasons) {
                    item {
                        label = delayReason.text
                        // Each callback captures its own delayReason, so a tap selects exactly
                        // that entry.
                        callback = { selectDelayReason(delayReason) }
                    }
                }
            }
        }
    }

    private fun selectDelayReason(delayReason: TimeTrackDelayReason) {
        // The visible text is set first, and only the id goes to the presenter.
        time_track_overtime_reason_edit_text.setText(delayReason.text)
        presenter.bindDelayReason(delayReason.id)
    }

    override fun clearList() {
        // Disables the comment, reason and time inputs so that none of them can be edited.
        time_track_overtime_reason_input_layout.isEnabled = false
        time_track_overtime_reason_edit_text.isEnabled = false
        time_track_comment_edit_text.isEnabled = false

        time_track_time_input_layout.isEnabled = false
        time_track_time_input_layout.isEnabled = false
        time_track_time_edit_text.isEnabled = false
    }

    override fun setEditable(value: Boolean) {
        time_track_info_time_exceeded.visible()
        time_track_overtime_reason_container.visible()
        time_track_comment_edit_text.hint = getString(R.string.time_track_overtime_reason_add)
    }

    override fun setScrollPosition(hours: Int, minutes: Int) {
        // The picker opens at the given values, and its result goes through setSelectionRange so
        // the field text and timeSubject update together.
        TimePickerDialog2.showTimePicker(this, hours, minutes) { selectedHours, selectedMinutes ->
            setSelectionRange(selectedHours, selectedMinutes)
        }
    }

    override fun showWarning(value: String) {
        time_track_comment_edit_text.setText(value)
    }

    override fun hideProgress() {
        // Does nothing until showTimeTracks has built the menu.
        if (::popupMenu.isInitialized)
            // The popup is anchored below the reason input layout.
            popupMenu.show(this, time_track_overtime_reason_input_layout)
    }
}
