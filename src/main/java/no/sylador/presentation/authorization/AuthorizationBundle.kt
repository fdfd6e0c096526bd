/*
 * Screen arguments: login credentials and the support contact address.
 */
package no.sylador.presentation.authorization

import no.sylador.core.mvp.bundle.MvpBundle

data class AuthorizationBundle(
    var email: String,
    var password: String,
    var contactEmail: String
) : MvpBundle()
