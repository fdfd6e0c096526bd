/*
 * Groups a summary's initial cost and optional currency with four row lists, each paired with its
 * total: money totals as Double, day totals as Int.
 */
package no.sylador.presentation.change_request.summary

import no.sylador.presentation.change_request.summary.items.SummaryItem

data class Summary(
        val initialCost: Double,
        val currency: String?,

        val savings: List<SummaryItem>,
        val sumSavings: Double,

        val upgrades: List<SummaryItem>,
        val sumUpgrades: Double,

        val delays: List<SummaryItem>,
        val sumDelays: Int,

        val daysSaved: List<SummaryItem>,
        val sumDaysSaved: Int)
