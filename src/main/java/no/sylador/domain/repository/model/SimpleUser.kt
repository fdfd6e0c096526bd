/*
 * Lightweight user model in which every field is optional.
 */
package no.sylador.domain.repository.model

import org.joda.time.DateTime

data class SimpleUser(
    val userId: String? = null,
    val username: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val occupation: String? = null,
    val tradePosition: String? = null,
    val companyName: String? = null,
    val roles: List<Role>? = null,
    val permissionsBundle: SimpleUserPermissionsBundle? = null,
    val invitedOn: DateTime? = null,
) : BaseModel() {

    /**
     * Uppercased first letters of the first and last names, for example "ada" and "lovelace" give
     * "AL". A missing or empty name part adds nothing, so only "lovelace" gives "L".
     */
    val initials: String = (if (!firstName.isNullOrEmpty()) firstName[0].uppercaseChar().toString() else "") +
            (if (!lastName.isNullOrEmpty()) lastName[0].uppercaseChar() else "")

    /**
     * Uses blank checks, so whitespace-only names are skipped here, even though initials uses
     * empty checks.
     */
    val displayName: String? get() {
        if (!firstName.isNullOrBlank() && !lastName.isNullOrBlank()) {
            return "$firstName $lastName"
        } else if (!firstName.isNullOrBlank()) {
            return firstName
        } else if (!lastName.isNullOrBlank()) {
            return lastName
        }

        return null
    }

    // Falls back to the first letter of the username when there are no name initials.
    val avatarInitial = if (initials.isNotBlank()) initials else username?.get(0)?.uppercaseChar().toString()
}
