package no.sylador.domain.repository.users.model

import no.sylador.domain.repository.model.BaseModel
import no.sylador.domain.repository.projects.model.DemoProjects
import org.joda.time.DateTime

/**
 * The signed-in user as the app keeps it: the profile from the server, plus the session token
 * when it comes from the local users table. Every field is nullable, so User() is valid.
 */
data class User(
    val userId: String? = null,
    val username: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val culture: String? = null,
    val phone: String? = null,
    val companyName: String? = null,
    val addressStreet: String? = null,
    val addressCity: String? = null,
    val addressPostcode: String? = null,
    val addressCountry: String? = null,
    val taxId: String? = null,
    val hseCardNumber: String? = null,
    val tradePosition: String? = null,
    val representCompany: Boolean? = null,
    val detailsUpdated: Boolean? = null,
    val hasNotifications: Boolean? = null,
    val hasProjectsWithOfflineModeEnabled: Boolean? = null,
    val demoProjects: DemoProjects? = null,
    val isVersionControlEnabled: Boolean? = null,
    val areCommentsEnabled: Boolean? = null,
    val authToken: String? = null,
    val createdAt: DateTime? = null,
    val updatedAt: DateTime? = null
) : BaseModel() {

    /**
     * First and last name separated by a space; a missing part is left out.
     */
    val fullName: String
        get() = listOfNotNull(firstName, lastName).joinToString(" ")
}
