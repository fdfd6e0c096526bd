/*
 * Shows the form for a new task and serves as the passive view for CreateTaskPresenter. The
 * presenter subscribes to the click and text Observables exposed here and calls the setter methods
 * back to update fields, visibility and menu state. Each Observable is built lazily, so its views
 * are looked up only on first request, and later calls return the same instance. Dialog results
 * come back through onActivityResult and the date picker callback. Saving is started from the
 * options menu, not from a stream.
 */
package no.sylador.presentation.task.create_task

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar

import com.google.android.material.textfield.TextInputLayout

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges

import io.reactivex.Observable

import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.disable
import no.sylador.core.extensions.enable
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.hideSoftInput
import no.sylador.core.extensions.setupEditTextWrapping
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visible
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.presentation.assignee_picker.AssigneePickerResult
import no.sylador.presentation.task.DueDateHintType

import org.joda.time.DateTime

class CreateTaskActivity : MvpAppCompatActivity<CreateTaskView, CreateTaskBundle, CreateTaskPresenter>(), CreateTaskView {

    override val layoutResId = R.layout.activity_create_task

    /**
     * Read by onPrepareOptionsMenu to enable or disable the save item. It changes only in
     * setResourceVisible, which invalidates the menu so the new value is applied; until then the
     * item stays disabled.
     */
    var canSubmit = false
        private set

    /**
     * Clicks on the input layout, its edit text and the custom label are merged into one stream,
     * so the presenter gets one Unit per tap whichever of the three views was hit.
     */
    private val dueDateClicksLazy = lazy {
        findViewById<TextInputLayout>(R.id.create_task_due_date_input_layout)
                .clicks()
                .mergeWith(findViewById<AppCompatEditText>(R.id.create_task_due_date_edit_text).clicks())
                .mergeWith(findViewById<AppCompatTextView>(R.id.create_task_due_date_custom).clicks())
    }

    private val deleteDueDateClicksLazy = lazy {
        findViewById<ImageButton>(R.id.create_task_due_date_delete_button).clicks()
    }

    private val assigneeClicksLazy = lazy {
        findViewById<AppCompatButton>(R.id.create_task_assignee_button).clicks()
    }

    /**
     * Each hint label maps its clicks to a DueDateHintType, so one merged stream tells the
     * presenter which preset was tapped.
     */
    private val dueDateHintClicksLazy = lazy {
        val today = findViewById<AppCompatTextView>(R.id.create_task_due_date_today).clicks().map { DueDateHintType.TODAY }
        val tomorrow = findViewById<AppCompatTextView>(R.id.create_task_due_date_tommorow).clicks().map { DueDateHintType.TOMORROW }
        Observable.merge(today, tomorrow)
    }

    /**
     * RxBinding's textChanges also emits the current text on subscription, so the presenter
     * receives the starting title before any edit.
     */
    private val titleChangesLazy = lazy {
        findViewById<AppCompatEditText>(R.id.create_task_title_edit_text)
                .textChanges()
                .map { it.toString() }
    }

    override fun inject() {
        CreateTaskInjectorImpl.builder()
                .setComponent(App.appComponent)
                .build()
                .inject(this)
    }

    /**
     * Only results for request code 140 with RESULT_OK are forwarded. A missing extra, or one that
     * is not an AssigneePickerResult, reaches the presenter as null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 140 && resultCode == Activity.RESULT_OK) {
            val result = data?.extras?.getSerializable("KEY_ASSIGNEE_PICKER_RESULT") as? AssigneePickerResult
            presenter.onAssigneePicked(result)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbarWithUpNavigation(findViewById<Toolbar>(R.id.toolbar))
        findViewById<AppCompatEditText>(R.id.create_task_title_edit_text).setupEditTextWrapping()
        // The comment input stays in the layout but is gone on this screen.
        findViewById<TextInputLayout>(R.id.create_task_comment_input_layout).gone()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.create_task_menu, menu)
        return true
    }

    override fun onDestroy() {
        hideSoftInput()
        super.onDestroy()
    }

    /**
     * Returns true for every item, including ids not matched here. Up hides the keyboard and
     * finishes with a null value under KEY_CREATE_TASK_RESULT. The save item asks the presenter to
     * create the task, then hides the keyboard.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                hideSoftInput()
                finishWithResult("KEY_CREATE_TASK_RESULT", null)
            }
            R.id.create_project_save -> {
                presenter?.createTask()
                hideSoftInput()
            }
        }
        return true
    }

    /**
     * Runs again after each invalidateOptionsMenu call, so the save item follows the latest
     * canSubmit value.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val saveButton = menu?.findItem(R.id.create_project_save)
        if (canSubmit) {
            saveButton?.enable()
        } else {
            saveButton?.disable()
        }
        return true
    }

    override fun setDescription(value: String) {
        findViewById<AppCompatEditText>(R.id.create_task_due_date_edit_text).setText(value)
    }

    override fun setDueDateVisible(value: Boolean) {
        if (value) {
            findViewById<ImageButton>(R.id.create_task_due_date_delete_button).visible()
        } else {
            findViewById<ImageButton>(R.id.create_task_due_date_delete_button).gone()
        }
    }

    override fun setProgressVisible(value: Boolean) {
        if (value) {
            findViewById<FrameLayout>(R.id.loader).visible()
        } else {
            findViewById<FrameLayout>(R.id.loader).gone()
        }
    }

    override fun setResourceVisible(value: Boolean) {
        canSubmit = value
        invalidateOptionsMenu()
    }

    override fun setSaveEnabled(value: Boolean) {
        if (value) {
            findViewById<AppCompatTextView>(R.id.create_task_add_member_to_issue_warning).visible()
        } else {
            findViewById<AppCompatTextView>(R.id.create_task_add_member_to_issue_warning).gone()
        }
    }

    override fun setAssigneeName(value: String) {
        findViewById<AppCompatTextView>(R.id.create_task_assignee).setText(value)
    }

    /**
     * Joda months are 1-based and the picker's are 0-based: a default date in March (monthOfYear
     * 3) opens the picker on month index 2.
     */
    override fun showDatePicker(callback: (DateTime) -> Unit, defaultDate: DateTime, minDate: DateTime) {
        val dialog = DatePickerDialog(this, DueDateListener(callback),
                defaultDate.year,
                defaultDate.monthOfYear - 1,
                defaultDate.dayOfMonth
        )
        // Days before minDate cannot be picked; the picker takes the bound in epoch milliseconds.
        dialog.datePicker.minDate = minDate.millis
        dialog.setTitle("")
        dialog.show()
    }

    override fun showTitleError(value: String) {
        findViewById<AppCompatButton>(R.id.create_task_assignee_button).setText(value)
    }

    override fun dueDateClicks(): Observable<Unit> = dueDateClicksLazy.value

    override fun dueDateHintSelections(): Observable<DueDateHintType> = dueDateHintClicksLazy.value

    override fun dueDateDeleteActions(): Observable<Unit> = deleteDueDateClicksLazy.value

    override fun titleChanges(): Observable<String> = titleChangesLazy.value

    override fun assigneeButtonClicks(): Observable<Unit> = assigneeClicksLazy.value

    /** Saving goes through the options menu. */
    override fun saveClicks(): Observable<Unit> = Observable.never()

    /** The related resource is fixed for a new task. */
    override fun resourceClicks(): Observable<Unit> = Observable.never()

    override fun setTaskTitle(title: String) {
        findViewById<AppCompatEditText>(R.id.create_task_title_edit_text).setText(title)
    }

    /**
     * Converts the picker's 0-based month back to Joda's 1-based one. For example, month 0 and day
     * 5 become January 5 at 23:59 in the default time zone.
     */
    private class DueDateListener(private val callback: (DateTime) -> Unit) : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(picker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
            // The due date is the end of the chosen day; the picker's month is zero-based
            callback.invoke(DateTime(year, month + 1, dayOfMonth, 23, 59).toDateTime())
        }
    }
}
