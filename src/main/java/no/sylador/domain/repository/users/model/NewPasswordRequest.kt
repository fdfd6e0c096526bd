package no.sylador.domain.repository.users.model

import no.sylador.domain.repository.model.BaseModel

/**
 * token is the password reset token from the reset link.
 */
data class NewPasswordRequest(
    val password: String?,
    val token: String?
) : BaseModel()
