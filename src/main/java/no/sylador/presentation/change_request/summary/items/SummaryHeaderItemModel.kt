/*
 * Holds the title of one summary section; the title may be null.
 */
package no.sylador.presentation.change_request.summary.items

data class SummaryHeaderItemModel(val title: String?)
