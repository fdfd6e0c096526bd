/*
 * Profile edit input. The mapper renames locale to culture and represent_company to
 * representCompany, and passes every other field, null included, through unchanged.
 */
package no.sylador.domain.repository.users.model

import no.sylador.domain.repository.model.BaseModel

data class UpdateUserDetailsRequest(
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val addressStreet: String?,
    val addressCity: String?,
    val addressPostcode: String?,
    val addressCountry: String?,
    val companyName: String?,
    val hseCardNumber: String?,
    val tradePosition: String?,
    val taxId: String?,
    val locale: String?,
    val represent_company: Boolean?
) : BaseModel()
