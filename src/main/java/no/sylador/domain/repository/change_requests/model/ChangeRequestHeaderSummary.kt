/*
 * Aggregate cost and time totals for change requests, plus the currency and locale used to format
 * them and a cost-visibility flag; it implements Serializable rather than extending BaseModel.
 */
package no.sylador.domain.repository.change_requests.model

import java.io.Serializable
import java.util.Currency
import java.util.Locale

data class ChangeRequestHeaderSummary(
        val totalCostImpact: Double,
        val upgradesTotalCost: Double,
        val savingsTotalCost: Double,
        val totalDelay: Int,
        val totalTimeSaved: Int,
        val currency: Currency,
        val locale: Locale,
        val isChangeRequestCostVisible: Boolean
) : Serializable
