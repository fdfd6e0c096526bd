/*
 * Tells a date picker which bound, start or end, it sets.
 */
package no.sylador.presentation.project_reports.generate_report

enum class DatePickerDialogType {
    START_DATE, END_DATE
}
