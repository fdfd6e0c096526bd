/*
 * Adapts a Kotlin (hour, minute) callback to the dialog's time-set listener and ignores the
 * TimePicker view argument.
 */
package no.sylador.presentation.settings.notifications

import android.app.TimePickerDialog
import android.widget.TimePicker

internal class TimePickerListener(val callback: (Int, Int) -> Unit) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        callback.invoke(hourOfDay, minute)
    }
}
