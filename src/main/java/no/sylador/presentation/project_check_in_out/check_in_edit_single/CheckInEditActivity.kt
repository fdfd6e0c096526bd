/*
 * Lets the user edit the date and time of a check-in, a check-out or both, plus a check-out
 * comment, as a passive view for the presenter. The presenter reads input through the get*Clicks
 * and comment-change streams. It answers by calling the show* methods to fill fields, reveal
 * sections or open pickers whose callbacks hand back the chosen DateTime. The done menu item asks
 * it to submit, and closing goes through finishActivity, which reports conflicting check-ins to
 * the caller.
 */
package no.sylador.presentation.project_check_in_out.check_in_edit_single

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_check_in_out_edit.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.hideSoftInput
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.MvpAppCompatActivity
import org.joda.time.DateTime

class CheckInEditActivity : MvpAppCompatActivity<CheckInEditView, CheckInEditActivityBundle, CheckInEditActivityPresenter>(), CheckInEditView {

    /**
     * The stream is created on first access, after the layout's views exist, and later calls
     * return the same observable.
     */
    private val checkOutCommentLazy = lazy {
        check_out_comment_input.textChanges().map(CharSequence::toString)
    }

    private val checkOutDateLazy = lazy {
        // Tapping either the input layout or the field inside it emits, so a tap anywhere on the
        // row counts as a click.
        check_out_date_input_layout.clicks().mergeWith(check_out_date_input.clicks())
    }

    private val checkOutTimeLazy = lazy {
        check_out_time_input_layout.clicks().mergeWith(check_out_time_input.clicks())
    }

    private val checkInDateLazy = lazy {
        check_in_date_input_layout.clicks().mergeWith(check_in_date_input.clicks())
    }

    private val checkInTimeLazy = lazy {
        check_in_time_input_layout.clicks().mergeWith(check_in_time_input.clicks())
    }

    override val layoutResId: Int? = R.layout.activity_check_in_out_edit

    override fun inject() {
        (applicationContext as App).appComponent.projectDetailsComponent.checkInEditSingleComponent.inject(this)
    }

    override fun showTitle(title: String) {
        toolbar.title = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbarWithUpNavigation(toolbar)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                hideSoftInput()
                onBackPressed()
                true
            }
            R.id.action_done -> {
                hideSoftInput()
                presenter.submit()
                true
            }
            else -> true
        }
    }

    override fun showCheckInDate(formattedDate: String) {
        check_in_date_input.setText(formattedDate)
    }

    override fun showCheckOutTime(formattedTime: String) {
        check_out_time_input.setText(formattedTime)
    }

    override fun showCheckOutProjectName(checkOutProjectName: String) {
        check_out_section_label.text = getString(R.string.template_check_out_section_label, checkOutProjectName)
        // The check-out section stays hidden until the presenter supplies a project name here.
        check_in_out_checkout_layout.visible()
    }

    override fun showCheckOutDate(formattedDate: String) {
        check_out_date_input.setText(formattedDate)
    }

    override fun showCheckInTime(formattedTime: String) {
        check_in_time_input.setText(formattedTime)
    }

    override fun showCheckInProjectName(checkInProjectName: String) {
        check_in_section_label.text = getString(R.string.template_check_in_section_label, checkInProjectName)
        check_in_out_checkin_layout.visible()
    }

    override fun showTimePicker(time: DateTime, callback: (DateTime) -> Unit) {
        // Keeps the year, month and day of time and replaces only hour and minute, in 24-hour
        // mode; picking 09:30 over a 14:05 value gives the same day at 09:30 with zero seconds.
        TimePickerDialog(this,
            { _, hour, minutes ->
                callback.invoke(DateTime(time.year, time.monthOfYear, time.dayOfMonth, hour, minutes))
            },
            time.hourOfDay, time.minuteOfHour,
            true).apply {
            // Inside apply, title resolves to the activity's title, because the dialog has no
            // title getter.
            setTitle(title)
            show()
        }
    }

    override fun showDatePicker(date: DateTime, callback: (DateTime) -> Unit) {
        // The platform picker counts months from 0 and Joda from 1, hence -1 going in and +1
        // coming out: Joda month 3 is passed as 2, and a picked index of 2 returns month 3. The
        // picked day is set to 23:59, dropping the earlier time of day.
        DatePickerDialog(this,
            { _, year, month, day ->
                callback.invoke(DateTime(year, month + 1, day, 23, 59))
            },
            date.year, date.monthOfYear - 1, date.dayOfMonth).apply {
            setTitle(title)
            show()
        }
    }

    override fun finishActivity(checkinDatesConflictsCount: Int) {
        // A positive count goes back to the caller under key_conflicts_count; zero or less
        // finishes with no result set.
        if (checkinDatesConflictsCount > 0) {
            finishWithResult("key_conflicts_count", checkinDatesConflictsCount)
        } else {
            finish()
        }
    }

    override fun setProgressVisible(value: Boolean) {
        loading_indicator.visibleOrGone(value)
    }

    override fun getCheckInDateClicks(): Observable<Unit> = checkInDateLazy.value

    override fun getCheckOutTimeClicks(): Observable<Unit> = checkOutTimeLazy.value

    override fun getCheckOutDateClicks(): Observable<Unit> = checkOutDateLazy.value

    override fun getCheckInTimeClicks(): Observable<Unit> = checkInTimeLazy.value

    override fun getCheckOutCommentTextChanges(): Observable<String> = checkOutCommentLazy.value

}
