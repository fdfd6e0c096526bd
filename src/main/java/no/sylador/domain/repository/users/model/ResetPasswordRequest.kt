/*
 * Password reset input. The mapper sends the email as the username.
 */
package no.sylador.domain.repository.users.model

import no.sylador.domain.repository.model.BaseModel

data class ResetPasswordRequest(
    val email: String?
) : BaseModel()
