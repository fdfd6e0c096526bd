/*
 * Holds an optional change request for a new issue: title, BigDecimal cost and currency.
 */
package no.sylador.domain.repository.issues.model.new_issue

import java.math.BigDecimal

import no.sylador.domain.repository.model.BaseModel

class NewIssueChangeRequest(
    val title: String? = null,
    val costValue: BigDecimal? = null,
    val costCurrency: String? = null
) : BaseModel()
