package no.sylador.domain.repository.users.model

import no.sylador.domain.repository.model.BaseModel
import no.sylador.domain.repository.model.envelope.meta.AuthenticationMeta

/**
 * isEnabled is true when the login granted a session token, which is then stored.
 */
data class AuthenticationResult(
    val userToken: UserToken,
    val authenticationMeta: AuthenticationMeta,
    val isEnabled: Boolean
) : BaseModel()
