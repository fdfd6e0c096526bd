/*
 * Reads the cost field when the dialog's positive button is pressed and passes the parsed number
 * to the callback.
 */
package no.sylador.util.costinput

import android.view.View
import android.widget.EditText
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import no.sylador.R

/**
 * Confirmation listener for the cost dialog; blank input or a lone "." or "-" counts as 0
 */
internal class DialogConfirmListener(private val dialogView: View,
                                     private val onValueSet: (value: Double?) -> Unit) : MaterialDialog.SingleButtonCallback {

    override fun onClick(materialDialog: MaterialDialog, dialogAction: DialogAction) {

        val currentValue = dialogView.findViewById<EditText>(R.id.set_cost_dialog_value)
            // Any other text that doesn't parse, such as "-.", also falls back to 0.0, so the
            // callback never receives null.
            val value = if (currentValue.text.isBlank() || currentValue.text.toString() == ".") {
                0.0
            } else {
                dialogView.findViewById<EditText>(R.id.set_cost_dialog_value).text.toString().toDoubleOrNull() ?: 0.0
            }

        onValueSet(value)
    }
}
