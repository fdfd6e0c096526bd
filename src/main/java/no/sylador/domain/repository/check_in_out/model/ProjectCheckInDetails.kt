/*
 * Groups an optional check-in with enabled and available flags, and is Java-serializable.
 */
package no.sylador.domain.repository.check_in_out.model

import java.io.Serializable

data class ProjectCheckInDetails(
    val userCheckIn: UserCheckIn? = null,
    val isEnabled: Boolean? = null,
    val isAvailable: Boolean? = null
) : Serializable
