/*
 * Shows a themed dialog for entering a cost. It inflates the input layout and may prefill and
 * range-limit the text field. Confirmation goes to DialogConfirmListener, which parses the text
 * and calls the caller's callback; the negative button has no handler here.
 */
package no.sylador.util.costinput

import android.content.Context
import android.view.WindowManager
import android.widget.EditText
import com.afollestad.materialdialogs.MaterialDialog
import java.math.BigDecimal
import java.math.RoundingMode
import no.sylador.R
import no.sylador.core.extensions.inflate
import no.sylador.core.extensions.wrapWithTheme

class CostDialog {
    companion object {

        /**
         * Whole numbers print with no decimals and all others with two, rounded half-even: 12.0
         * gives "12" and 12.5 gives "12.50".
         */
        private fun formatCost(value: Double): String {
            return if (value % 1 == 0.00) {
                BigDecimal(value).setScale(0, RoundingMode.HALF_EVEN).toString()
            } else {
                BigDecimal(value).setScale(2, RoundingMode.HALF_EVEN).toString()
            }
        }

        fun showCostDialog(context: Context, title: String, value: Double?, onValueSet: (value: Double?) -> Unit) {

            val pickerView = context.inflate(R.layout.set_cost_dialog_view)

            // The range filter and the prefill are applied only when a value is given; with null
            // the field starts empty and has no filter.
            if (value != null) {
                pickerView.findViewById<EditText>(R.id.set_cost_dialog_value).filters = arrayOf(DecimalRangeFilter(-9999999999.99, 9999999999.99))
                pickerView.findViewById<EditText>(R.id.set_cost_dialog_value).setText(formatCost(value))
                // Zero shows as an empty field rather than "0"; confirming while it is empty still
                // yields 0.0.
                if (value == 0.0)
                    pickerView.findViewById<EditText>(R.id.set_cost_dialog_value).text.clear()
            }

            val dialogBuilder = MaterialDialog.Builder(context.wrapWithTheme())
                .title(title)
                .positiveText(R.string.confirm_text_set)
                .negativeText(R.string.cancel)
                .customView(pickerView, false)
                .onPositive(DialogConfirmListener(pickerView, onValueSet))

            val dialog = dialogBuilder.build()
            // Keep the keyboard visible while the dialog is shown
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            // Focus goes to the field before the dialog is shown, so the forced keyboard types
            // into it.
            dialog.findViewById(R.id.set_cost_dialog_value).requestFocus()
            dialog.show()
        }
    }
}
