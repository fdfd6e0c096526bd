/*
 * A password reset link whose token is optional and defaults to null.
 */
package no.sylador.presentation.deep_link

data class ResetPasswordDeepLink(val resetToken: String? = null) : DeepLink()
