package no.sylador.domain.repository.users.model

import no.sylador.domain.repository.model.BaseModel

/**
 * The logged-in user as stored in the app preferences (as JSON).
 */
data class UserDetails(
    val user: User
) : BaseModel()
