/*
 * Serializable value returned by the change-request form: title, cost amount, currency code and
 * days impact, all nullable.
 */
package no.sylador.presentation.change_request.create_change_request

import java.io.Serializable
import java.math.BigDecimal

data class CreateChangeRequestResult(
    val changeRequestTitle: String? = null,
    val changeRequestCostValue: BigDecimal? = null,
    val changeRequestCostCurrency: String? = null,
    val changeRequestDaysImpact: Int? = null
) : Serializable
