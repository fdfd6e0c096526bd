package no.sylador.util.costinput

import android.text.InputFilter
import android.text.Spanned

class DecimalRangeFilter(
    private val min: Double,
    private val max: Double
) : InputFilter {

    override
    fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {

        // Commas are not accepted
        if(source.toString() == ","){
            return ""
        }

        // Builds the text as it would be after the edit, e.g. "12" with "3" inserted at 1 gives
        // "132".
        val newVal = StringBuilder().append(dest.toString()).insert(dstart, source.toString()).toString()
        // A lone sign or point (the start of "-5" or ".5") is kept until the number follows.
        val input = newVal.toDoubleOrNull() ?: return if (newVal == "-" || newVal == "." || newVal == "-.") null else ""
        // Returning null keeps the edit; returning "" rejects it.
        if (input in min..max)
            return null
        return ""
    }
}
