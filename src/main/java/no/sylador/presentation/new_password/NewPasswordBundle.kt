/*
 * Carries the reset token the presenter sends with the new password.
 */
package no.sylador.presentation.new_password

import no.sylador.core.mvp.bundle.MvpBundle

data class NewPasswordBundle(val resetToken: String?) : MvpBundle()
