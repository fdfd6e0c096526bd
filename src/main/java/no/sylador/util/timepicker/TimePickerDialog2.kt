/*
 * Shows a time dialog with two modes, switched by a toggle. The basic mode has an hours picker (0
 * to 99) and a quarter-hour minutes picker; the advanced mode has free text fields. The initial
 * time decides which mode opens, and TimeSetListener reads whichever mode is on when the positive
 * button is pressed.
 */
package no.sylador.util.timepicker

import android.content.Context
import androidx.appcompat.widget.SwitchCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.textfield.TextInputEditText
import com.shawnlin.numberpicker.NumberPicker
import no.sylador.R
import no.sylador.core.extensions.inflate
import no.sylador.core.extensions.wrapWithTheme

class TimePickerDialog2 {
    companion object {
        fun showTimePicker(context: Context, hours: Int = 0, minutes: Int = 0, title: String = "",
                           onTimeSet: (hours: Int, minutes: Int) -> Unit) {
            val pickerView = context.inflate(R.layout.time_picker_dialog_view)

            // The listener is attached before the switch state is set below, so checking the
            // switch there already swaps in the advanced view.
            pickerView.findViewById<SwitchCompat>(R.id.advanced_time_picker_switch).setOnCheckedChangeListener(ToggleViewListener(pickerView))

            // Setup basic picker view
            val timeSlots = arrayOf("00", "15", "30", "45")
            pickerView.findViewById<NumberPicker>(R.id.time_hours_picker).minValue = 0
            pickerView.findViewById<NumberPicker>(R.id.time_hours_picker).maxValue = 99
            pickerView.findViewById<NumberPicker>(R.id.time_minutes_picker).displayedValues = timeSlots

            // Minutes are matched as text against the slots, so 0 gives "0" rather than "00" and
            // index -1; the zero check keeps that case in basic mode. Values such as 20 minutes or
            // 120 hours open the advanced view.
            val minutesIndex = timeSlots.indexOf(minutes.toString())
            pickerView.findViewById<SwitchCompat>(R.id.advanced_time_picker_switch).isChecked = (minutesIndex == -1 && minutes != 0) || hours > 99
            // Picker values are 1-based: 15 minutes is slot index 1 and value 2. A minute with no
            // slot falls back to value 1, "00".
            pickerView.findViewById<NumberPicker>(R.id.time_minutes_picker).value = minutesIndex.coerceAtLeast(0) + 1
            pickerView.findViewById<NumberPicker>(R.id.time_hours_picker).value = hours
            // The advanced view starts on the given time, so accepting it as is keeps that time.
            if (pickerView.findViewById<SwitchCompat>(R.id.advanced_time_picker_switch).isChecked) {
                pickerView.findViewById<TextInputEditText>(R.id.time_picker_advanced_hours).setText(hours.toString())
                pickerView.findViewById<TextInputEditText>(R.id.time_picker_advanced_minutes).setText(minutes.toString())
            }

            MaterialDialog.Builder(context.wrapWithTheme())
                .title(title)
                .positiveText(R.string.accept_time)
                .negativeText(R.string.close)
                .customView(pickerView, false)
                .onPositive(TimeSetListener(pickerView, onTimeSet, timeSlots))
                .show()
        }
    }
}
