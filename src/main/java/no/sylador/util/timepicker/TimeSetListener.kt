/*
 * Turns the dialog's current inputs into hours and minutes when the positive button is pressed. It
 * takes them from the text fields or from the pickers, depending on the advanced switch.
 */
package no.sylador.util.timepicker

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.textfield.TextInputEditText
import com.shawnlin.numberpicker.NumberPicker
import no.sylador.R

/**
 * Confirmation listener for the time picker dialog
 */
internal class TimeSetListener(private val pickerView: View,
                               private val onTimeSet: (hours: Int, minutes: Int) -> Unit,
                               private val timeSlots: Array<String>) : MaterialDialog.SingleButtonCallback {

    override fun onClick(materialDialog: MaterialDialog, dialogAction: DialogAction) {
        val useAdvanced = pickerView.findViewById<SwitchCompat>(R.id.advanced_time_picker_switch).isChecked

        if(useAdvanced) {
            // Use advanced view
            val hours = pickerView.findViewById<TextInputEditText>(R.id.time_picker_advanced_hours)
            // An empty field is written back as "0" so the parse below yields zero; any other text
            // is parsed with toInt, which needs plain integer digits.
            if (hours.text.toString().isEmpty()) hours.setText("0")

            val minutes = pickerView.findViewById<TextInputEditText>(R.id.time_picker_advanced_minutes)
            if (minutes.text.toString().isEmpty()) minutes.setText("0")

            onTimeSet(
                hours.text.toString().toInt(),
                minutes.text.toString().toInt())
        }
        else
        {
            // Use basic view
            val hours = pickerView.findViewById<NumberPicker>(R.id.time_hours_picker)
            val minutes = pickerView.findViewById<NumberPicker>(R.id.time_minutes_picker)
            // Picker values start at 1, so value 3 maps to timeSlots[2], "30", and gives 30
            // minutes.
            onTimeSet(hours.value, timeSlots[minutes.value - 1].toInt())
        }
    }
}
