package no.sylador.domain.repository.users.model

import no.sylador.domain.repository.model.BaseModel

/**
 * The answer to a login: the session token (null while a two-factor step is pending) and the user.
 */
data class UserToken(
    val token: String? = null,
    val user: User = User(),
    val is2FARequired: Boolean = false,
    val is2FAEnabled: Boolean = false
) : BaseModel()
