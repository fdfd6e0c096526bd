/*
 * Collects the settings for a project report: a single day, a week or a custom start and end
 * range, plus free-text notes and any number of subcontractor note blocks. Each date choice is
 * pushed to the presenter as soon as it is made. Which date section appears depends on which of
 * the three setUp...Section view methods is called; each one makes its section visible and sends a
 * default date right away. Picked dates arrive as midnight DateTime values through the listener
 * classes, and the custom range keeps them in startDate and endDate. The submit action gathers
 * every text field into one generateReport call.
 */
package no.sylador.presentation.project_reports.generate_report

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.DatePicker

import androidx.appcompat.widget.AppCompatEditText

import com.google.android.material.button.MaterialButton

import kotlinx.android.synthetic.main.activity_generate_report.*

import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.children
import no.sylador.core.extensions.hideSoftInput
import no.sylador.core.extensions.inflate
import no.sylador.core.extensions.orDefault
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.toFormattedDate
import no.sylador.core.extensions.toWeekdayDate
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.presentation.project_issues.issue_category.EditIssueCategoryBundle

import org.joda.time.DateTime
import org.joda.time.DateTime.now

class GenerateReportActivity :
    MvpAppCompatActivity<GenerateReportView, GenerateReportBundle, GenerateReportPresenter>(),
    GenerateReportView {

    /**
     * Null until a date is picked in the custom range section. Each one sets where its own picker
     * opens, limits the other picker, and fills one end of the range label.
     */
    private var startDate: DateTime? = null
    private var endDate: DateTime? = null

    override val layoutResId: Int? = R.layout.activity_generate_report

    override fun inject() {
        GenerateReportComponentImpl.newBuilder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbarWithUpNavigation(toolbar)
        setupLargePicturesCheckbox()
        setupAdvancedOptionsButton()
        setupAddSubcontractorNoteButton()
        // Runs once at creation so the range label exists before either date has been picked.
        updateCustomDateRangeText()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_submit, menu)
        return true
    }

    /**
     * Returns true for every item, unknown ids included, so each menu event counts as handled
     * here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                hideSoftInput()
                onBackPressed()
            }
            R.id.action_done -> {
                onActionDone()
            }
        }
        return true
    }

    /**
     * Only the loading indicator changes here: true shows it, false removes it from the layout.
     */
    override fun setGenerateEnabled(value: Boolean) {
        loading_indicator.visibleOrGone(value)
    }

    /**
     * The string is shown as is in the advanced options description.
     */
    override fun showReportFile(categories: String) {
        generate_report_advanced_options_description.text = categories
    }

    /**
     * Picks go through updateStartDate or updateEndDate, which keep the field, the presenter and
     * the range label in step.
     */
    override fun setUpCustomDateRangeSection() {
        generate_report_custom_date_range_section.visible()
        generate_report_custom_select_start_date.setOnClickListener {
            openDatePicker(type = DatePickerDialogType.START_DATE, onDatePicked = { pickedDate -> updateStartDate(pickedDate) })
        }
        generate_report_custom_select_end_date.setOnClickListener {
            openDatePicker(type = DatePickerDialogType.END_DATE, onDatePicked = { pickedDate -> updateEndDate(pickedDate) })
        }
    }

    override fun setUpWeekPickerSection() {
        generate_report_week_section.visible()
        // In Joda, day-of-week 1 is Monday and the time of day is kept, so a Thursday moves back
        // three days to that week's Monday.
        showSelectedWeek(now().withDayOfWeek(1))
        generate_report_select_day_button_this_week.setOnClickListener {
            showSelectedWeek(now().withDayOfWeek(1))
        }
        generate_report_select_day_button_last_week.setOnClickListener {
            // Subtracting a week before snapping to Monday means a Thursday becomes the Monday ten
            // days earlier.
            showSelectedWeek(now().minusDays(7).withDayOfWeek(1))
        }
        generate_report_select_day_button_start_of_the_week.setOnClickListener {
            // With no type, the picker has no limits; whatever day is picked is snapped back to
            // the Monday of its week.
            openDatePicker(title = getString(R.string.report_select_datepicker_title)) {
                showSelectedWeek(it.withDayOfWeek(1))
            }
        }
    }

    override fun setUpDayPickerSection() {
        generate_report_day_section.visible()
        // Today is the default and is sent to the presenter before the user touches anything.
        showSelectedDay(now())
        generate_report_select_day_button_today.setOnClickListener {
            showSelectedDay(now())
        }
        generate_report_select_day_button_yesterday.setOnClickListener {
            showSelectedDay(now().minusDays(1))
        }
        generate_report_select_day_button_custom_day.setOnClickListener {
            openDatePicker(onDatePicked = { pickedDate -> showSelectedDay(pickedDate) })
        }
    }

    private fun setupLargePicturesCheckbox() {
        generate_report_large_pictures_checkbox.setOnCheckedChangeListener { _, isChecked ->
            presenter.setIncludeAttachments(isChecked)
        }
    }

    private fun setupAdvancedOptionsButton() {
        generate_report_advanced_options_button.setOnClickListener {
            presenter.openEditCategories()
        }
    }

    /**
     * The field keeps the value as given, while the presenter gets now() if it is null.
     */
    private fun updateStartDate(date: DateTime?) {
        startDate = date
        presenter.setStartDate(date ?: now())
        updateCustomDateRangeText()
    }

    private fun updateEndDate(date: DateTime?) {
        endDate = date
        presenter.setEndDate(date ?: now())
        updateCustomDateRangeText()
    }

    /**
     * The type chooses the listener and the limits; null opens an unlimited picker on today.
     * DatePickerDialog months start at 0 and Joda months start at 1, which is why month values are
     * reduced by one here and increased by one in the listeners.
     */
    private fun openDatePicker(
        title: String? = null,
        type: DatePickerDialogType? = null,
        onDatePicked: (date: DateTime) -> Unit
    ) {
        val today = now()
        val datePickerDialog = when (type) {
            null -> {
                DatePickerDialog(
                    this,
                    DefaultDateSetListener(onDatePicked),
                    today.year,
                    today.monthOfYear - 1,
                    today.dayOfMonth
                )
            }
            // The start date may go back at most three months and not past the chosen end date
            DatePickerDialogType.START_DATE -> {
                DatePickerDialog(
                    this,
                    StartDateSetListener(onDatePicked),
                    startDate?.year ?: today.year,
                    (startDate?.monthOfYear ?: today.monthOfYear) - 1,
                    startDate?.dayOfMonth ?: today.dayOfMonth
                ).apply {
                    // Example: with today at 15 May and no end date, the allowed start dates run
                    // from 15 Feb to 15 May. Both limits keep the current time of day.
                    datePicker.maxDate = endDate?.millis ?: today.millis
                    datePicker.minDate = today.minusMonths(3).millis
                }
            }
            // The end date lies between the chosen start date (or three months back) and today
            DatePickerDialogType.END_DATE -> {
                DatePickerDialog(
                    this,
                    EndDateSetListener(onDatePicked),
                    endDate?.year ?: today.year,
                    (endDate?.monthOfYear ?: today.monthOfYear) - 1,
                    endDate?.dayOfMonth ?: today.dayOfMonth
                ).apply {
                    // Example: with a start date of 1 Mar, the allowed end dates run from 1 Mar to
                    // today.
                    datePicker.minDate = (startDate ?: today.minusMonths(3)).millis
                    datePicker.maxDate = today.millis
                }
            }
        }
        datePickerDialog.setTitle(title)
        datePickerDialog.show()
    }

    /**
     * A null value clears the label, but the presenter still gets today.
     */
    private fun showSelectedDay(value: DateTime?) {
        generate_report_select_day_date.text = value?.toFormattedDate()
        presenter.setSelectedDate(value ?: now())
    }

    private fun showSelectedWeek(value: DateTime?) {
        // The span runs from the given day to six days later, Monday to Sunday when the value is a
        // Monday.
        generate_report_select_week_span.text = getString(
            R.string.report_week_span,
            value?.toWeekdayDate(),
            value?.plusDays(6)?.toWeekdayDate()
        )
        presenter.setSelectedDate(value ?: now())
    }

    /**
     * Either end that has no date yet is passed through orDefault with the pick-date placeholder.
     */
    private fun updateCustomDateRangeText() {
        val unknown = getString(R.string.generate_report_custom_placeholder_pick_date)
        generate_report_selected_custom_date_range.text = getString(
            R.string.report_week_span,
            startDate?.toWeekdayDate().orDefault(unknown),
            endDate?.toWeekdayDate().orDefault(unknown)
        )
    }

    /**
     * Each click adds a new note block at index 0, so newer blocks sit above older ones. The
     * remove listener holds its own template, so it removes only that block.
     */
    private fun setupAddSubcontractorNoteButton() {
        generate_report_add_subcontractor_note_button.setOnClickListener {
            generate_report_subcontractor_notes_container.apply {
                val template = inflate(R.layout.generate_report_subcontractor_note_template, this)
                template.findViewById<MaterialButton>(R.id.remove_note_button).setOnClickListener {
                    removeView(template)
                }
                addView(template, 0)
            }
        }
    }

    /**
     * Children are read top to bottom, so the subcontractor list is in newest-first order.
     */
    private fun onActionDone() {
        generate_report_subcontractor_notes_container.apply {
            presenter?.generateReport(
                generalNotes = generate_report_general_notes_edit_text.text.toString(),
                accidentsNotes = generate_report_accidents_notes_edit_text.text.toString(),
                subcontractorNotesModels = children.map {
                    SubcontractorNotesModel(
                        subcontractor = it.findViewById<AppCompatEditText>(R.id.subcontractor_edit_text).text.toString(),
                        dailyProgress = it.findViewById<AppCompatEditText>(R.id.daily_progress_edit_text).text.toString(),
                        problems = it.findViewById<AppCompatEditText>(R.id.problems_edit_text).text.toString()
                    )
                }.toList()
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancel, are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // If the extra is missing or is not an EditIssueCategoryBundle, the as? cast gives
            // null, and that null is passed to the presenter.
            145 -> {
                val extras = data?.extras
                val result =
                    extras?.getSerializable("KEY_ISSUE_CATEGORIES_RESULT") as? EditIssueCategoryBundle
                presenter.handleEditCategoriesResult(result)
            }
        }
    }

    /**
     * Builds a midnight DateTime in the default time zone from the picker's values, adding one to
     * the zero-based month. The range limits come from the picker's min and max dates, not from
     * this listener.
     */
    private class DefaultDateSetListener(
        private val onDatePicked: (date: DateTime) -> Unit
    ) : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(p0: DatePicker?, year: Int, month: Int, day: Int) {
            DateTime(year, month + 1, day, 0, 0, 0).toDateTime()
                .let(onDatePicked)
        }
    }

    /**
     * Same conversion as DefaultDateSetListener. The range for start dates is set on the picker in
     * openDatePicker.
     */
    private class StartDateSetListener(
        private val onDatePicked: (date: DateTime) -> Unit
    ) : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(p0: DatePicker?, year: Int, month: Int, day: Int) {
            DateTime(year, month + 1, day, 0, 0, 0).toDateTime()
                .let(onDatePicked)
        }
    }

    /**
     * Same conversion as the other two listeners. The range for end dates is set on the picker in
     * openDatePicker.
     */
    private class EndDateSetListener(
        private val onDatePicked: (date: DateTime) -> Unit
    ) : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(p0: DatePicker?, year: Int, month: Int, day: Int) {
            DateTime(year, month + 1, day, 0, 0, 0).toDateTime()
                .let(onDatePicked)
        }
    }
}
