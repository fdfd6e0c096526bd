package no.sylador.presentation.settings.notifications

/**
 * Days of the week; value is the key under which a day's toggle is stored, from 1 for Monday to
 * 7 for Sunday.
 */
enum class Day(val value: Int) {
    MONDAY(1),
    TUESDAY(2),
    WEDNESDAY(3),
    THURSDAY(4),
    FRIDAY(5),
    SATURDAY(6),
    SUNDAY(7)
}
