/*
 * Holds the account details form values as nullable, mutable properties, so an empty instance can
 * be created and filled in one field at a time.
 */
package no.sylador.presentation.account_details.account_details_form_fragment

import no.sylador.core.mvp.bundle.MvpBundle

/**
 * Being a data class, equals and copy cover all twelve properties, and null marks an unset value,
 * which gives representCompany three states.
 */
data class AccountDetailsFormBundle(
    var firstName: String? = null,
    var lastName: String? = null,
    var phone: String? = null,
    var addressStreet: String? = null,
    var addressCity: String? = null,
    var addressPostCode: String? = null,
    var addressCountry: String? = null,
    var companyName: String? = null,
    var hseCardNumber: String? = null,
    var tradePosition: String? = null,
    var taxId: String? = null,
    var representCompany: Boolean? = null
) : MvpBundle()
