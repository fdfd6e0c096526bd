/*
 * A text field for money amounts. An input filter limits the digits after a decimal separator, and
 * `value` turns whatever text is shown into a BigDecimal. The filter is installed once at
 * construction, and `value` is parsed again from the current text on every read.
 */
package no.sylador.util.view

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

open class CurrencyEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        TextInputEditText(context, attrs) {

    var locale: Locale = Locale.getDefault()

    /**
     * This is derived from `locale` only when the view is created, so assigning `locale` later
     * leaves `currency` unchanged.
     */
    var currency: Currency = NumberFormat.getCurrencyInstance(locale).currency

    init {
        // Assigning a new array replaces any filters set from XML attributes, such as a max
        // length.
        filters = arrayOf<InputFilter>(DecimalLengthFilter(2, 100))
    }

    // Limits the digits after a '.' or ',' separator, or the total length while there is no separator
    class DecimalLengthFilter(private val decimalDigits: Int, private val maxLength: Int) : InputFilter {

        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            // Only the first '.' or ',' in the existing text counts as the separator.
            var dotPosition = -1
            val length = dest.length
            var i = 0
            while (i < length) {
                val c = dest[i]
                if (c == '.' || c == ',') {
                    dotPosition = i
                    break
                }
                i++
            }
            if (dotPosition == -1) {
                // This checks the existing text, not the result of the edit, so an insert is
                // accepted while the current text has at most maxLength characters.
                return if (length <= maxLength) null else ""
            }

            if (dotPosition > 0) {
                // Edits that end at or before the separator change the integer part and are never
                // limited. With "12.50", the separator is at 2 and the length is 5; 5 - 2 = 3 > 2,
                // so typing after it is rejected, while "12.5" gives 2 and accepts one more digit.
                // A separator at index 0 skips both checks.
                if (dend <= dotPosition) {
                    return null
                } else if (length - dotPosition > decimalDigits) {
                    return ""
                }

            }

            return null
        }
    }

    val value: BigDecimal get() = try {
        // Everything except digits, '-', '.' and ',' is dropped, and commas become dots. For
        // example, "kr -1 234,50" becomes "-1234.50", and any '-' anywhere makes the result
        // negative. "1.234,50" becomes "1.234.50", which fails to parse and yields ZERO.
        val moneyString = text?.toString().orEmpty().replace("[^-.,\\d]".toRegex(), "").replace(',', '.')
        if (moneyString.isNotEmpty()) {
            val isNegative = moneyString.contains("-")
            val unsigned = if (isNegative) moneyString.replace("-", "") else moneyString
            var value = BigDecimal(unsigned)
            if (isNegative) {
                value = value.negate()
            }
            value
        } else {
            BigDecimal.ZERO
        }
    } catch(nfe: NumberFormatException) {
        print(nfe.message)
        BigDecimal.ZERO
    }

}
