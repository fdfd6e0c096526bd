/*
 * Holds the optional message text for the billing information header row.
 */
package no.sylador.util.flexible_adapter.item.project_billing_information_header

import no.sylador.domain.repository.model.BaseModel

data class ProjectBillingInformationHeaderItemModel(
    val message: String? = null
): BaseModel()
