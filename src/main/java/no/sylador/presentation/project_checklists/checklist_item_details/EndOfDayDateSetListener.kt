/*
 * Turns a picked calendar day into a Joda DateTime at the end of that day and passes it to the
 * callback.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import android.app.DatePickerDialog
import android.widget.DatePicker

import org.joda.time.DateTime

class EndOfDayDateSetListener(private val callback: (DateTime) -> Unit) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months start at 0 and Joda's at 1, hence month + 1; picking 2024, 0, 5 gives
        // 5 January at 23:59.
        DateTime(year, month + 1, dayOfMonth, 23, 59)
                .toDateTime()
                .let { callback(it) }
    }
}
