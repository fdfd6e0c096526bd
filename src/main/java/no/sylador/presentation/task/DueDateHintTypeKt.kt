/*
 * Turns each preset into a deadline at 23:59 in the default time zone. THIS_WEEK moves to Friday
 * of the current Monday-to-Sunday week, so on a Saturday it returns the day before.
 */
package no.sylador.presentation.task

import org.joda.time.DateTime
import org.joda.time.DateTimeConstants

fun DueDateHintType.getDateTime() : DateTime = when(this) {
    DueDateHintType.TODAY -> {
        val today = DateTime.now()
        DateTime(today.year, today.monthOfYear, today.dayOfMonth, 23, 59)
    }

    DueDateHintType.TOMORROW -> {
        val today = DateTime.now()
        DateTime(today.year, today.monthOfYear, today.dayOfMonth, 23, 59)
            .plusDays(1)
    }

    DueDateHintType.THIS_WEEK -> {
        val today = DateTime.now()
        val week = DateTime(today.year, today.monthOfYear, today.dayOfMonth, 23, 59)
            .withDayOfWeek(DateTimeConstants.FRIDAY)
        week
    }
}
