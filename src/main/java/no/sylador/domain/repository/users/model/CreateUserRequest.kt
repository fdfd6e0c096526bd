/*
 * Sign-up input. The mapper sends email as username and locale as culture.
 */
package no.sylador.domain.repository.users.model

import no.sylador.domain.repository.model.BaseModel

data class CreateUserRequest(
    val email: String,
    val password: String,
    val locale: String
) : BaseModel()
