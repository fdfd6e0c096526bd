/*
 * AdditionalInfo holding planned and spent time as title and value strings, all nullable, behind a
 * protected constructor.
 */
package no.sylador.presentation.complete_confirmation_dialog

data class EstimatedTime protected constructor(
        var plannedTimeTitle: String? = null,
        var plannedTimeValue: String? = null,
        var spentTimeTitle: String? = null,
        var spentTimeValue: String? = null) : AdditionalInfo()
