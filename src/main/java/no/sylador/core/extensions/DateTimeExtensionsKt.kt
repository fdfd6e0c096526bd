/*
 * Formats Joda DateTime values as text, using fixed patterns or the device's date style, and
 * splits fractional hours into whole hours and minutes.
 */
package no.sylador.core.extensions

import java.text.DateFormat
import java.util.TimeZone

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

fun DateTime.toDateString(pattern: String = "dd-MM-yyyy"): String = toString(pattern)

fun DateTime.toFormattedDate(): String = toString("d MMMM yyyy")

fun DateTime.toFormattedDateTime(): String =
        DateFormat
                .getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
                .format(toDate())

fun DateTime?.toWeekdayDate() = this?.toString("EEE d MMMM yyyy")

fun DateTime.toFormattedTime(): String = toString("HH:mm")

/**
 * Converts to the device's default time zone before formatting, so a UTC value shows as local
 * clock time.
 */
fun DateTime.utcToFormattedLocalTime(): String {
        val timeZone = TimeZone.getDefault()
        return this.withZone(DateTimeZone.forID(timeZone.id)).toString("HH:mm")
}

/**
 * Floors to whole hours and turns the remainder into minutes, truncating: 2.75 gives (2, 45).
 */
fun Double.toHoursAndMinutes(): Pair<Int, Int> =
        Math.floor(this).toInt().run {
                Pair(first = this, second = ((this@toHoursAndMinutes - this) * 60).toInt())
        }

/**
 * ISO 8601, the form the server reads and writes dates in.
 */
fun DateTime.toIsoDate(): String = toString()
