package no.sylador.presentation.registration

import no.sylador.core.mvp.bundle.MvpBundle

/**
 *  This class is representation of the RegistrationPresenter State.
 */
data class RegistrationBundle(
    val goToLogin: Boolean? = false
) : MvpBundle()
