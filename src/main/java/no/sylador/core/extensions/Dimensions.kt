package no.sylador.core.extensions

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Converts dp to px with the display density of the system resources.
 */
fun Number.dpToPx(): Float = toFloat() * Resources.getSystem().displayMetrics.density

/**
 * The px size of this many dp, rounded.
 */
val Int.dp: Int
    get() = dpToPx().roundToInt()

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Float?.orZero(): Float = this ?: 0f

fun Double?.orZero(): Double = this ?: 0.0

/**
 * Progress as sent by the server (a fractional percent) as a whole percent.
 */
fun Float.toPercent(): Int = roundToInt()

fun Float.floatToIntRounded(): Int = roundToInt()

fun floatToInt(value: Float): Int = value.toInt()

/**
 * The quantity that selects a plural form; a missing count reads as zero.
 */
fun toPluralQuantity(count: Int?): Int = count.orZero()
