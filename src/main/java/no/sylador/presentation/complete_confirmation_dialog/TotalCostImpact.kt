/*
 * AdditionalInfo with a non-null title and value string for total cost impact.
 */
package no.sylador.presentation.complete_confirmation_dialog

data class TotalCostImpact(val title: String,
                                    val value: String) : AdditionalInfo()
