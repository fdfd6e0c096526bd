package no.sylador.domain.data.local.db.user

import org.joda.time.DateTime

/**
 * Only id is required, so a user row can be stored with every other field still null.
 */
data class UserEntity(
    val id: String,
    val username: String?,
    val firstName: String?,
    val lastName: String?,
    val culture: String?,
    val phone: String?,
    val companyName: String?,
    val addressStreet: String?,
    val addressCity: String?,
    val addressPostCode: String?,
    val addressCountry: String?,
    val taxId: String?,
    val hseCardNumber: String?,
    val tradePosition: String?,
    val authToken: String?,
    val createdAt: DateTime?,
    val updatedAt: DateTime?
)
