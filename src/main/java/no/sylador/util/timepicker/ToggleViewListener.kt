/*
 * Keeps exactly one of the two time picker layouts visible as the switch changes. It also tints
 * the switch text with the accent color in advanced mode and light gray in basic mode.
 */
package no.sylador.util.timepicker

import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import no.sylador.R
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.visible

/**
 * Switches between the basic and the advanced time picker views
 */
internal class ToggleViewListener(private val pickerView: View) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        val textColor = when (checked) {
            true -> {
                pickerView.findViewById<ConstraintLayout>(R.id.time_picker_basic_view).gone()
                pickerView.findViewById<ConstraintLayout>(R.id.time_picker_advanced_view).visible()

                R.color.accent
            }
            false -> {
                pickerView.findViewById<ConstraintLayout>(R.id.time_picker_advanced_view).gone()
                pickerView.findViewById<ConstraintLayout>(R.id.time_picker_basic_view).visible()

                R.color.light_gray
            }
        }

        // The chosen color resource id is resolved through the picker view's resources on every
        // state change.
        compoundButton.setTextColor(pickerView.resources.getColor(textColor))
    }
}
