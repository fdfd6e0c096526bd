/*
 * Converts users between server models, the local users table entity and the domain User, and maps
 * the account request models to their remote forms. RemoteUser becomes a User, and a login token
 * wraps that user with the token copied into authToken. toEntity stores the profile under an id
 * the caller gives, and UserEntity.toLocal reads it back with the token. getInitials builds a
 * short label from a User.
 */
package no.sylador.domain.repository.users.model

import no.sylador.domain.data.local.db.user.UserEntity
import no.sylador.domain.data.remote.endpoint.membership.model.RemoteCreateUserRequest
import no.sylador.domain.data.remote.endpoint.membership.model.RemoteNewPasswordRequest
import no.sylador.domain.data.remote.endpoint.membership.model.RemoteResetPasswordRequest
import no.sylador.domain.data.remote.endpoint.membership.model.RemoteToken
import no.sylador.domain.data.remote.endpoint.membership.model.RemoteUpdateUserDetailsRequest
import no.sylador.domain.data.remote.endpoint.membership.model.RemoteUser
import no.sylador.domain.repository.projects.model.DemoProjectsMapper

/**
 * authToken and updatedAt are not set here and stay null; RemoteToken.toLocal adds the token.
 * demoProjects is mapped only when present.
 */
fun RemoteUser.toLocal(): User =
    User(
        userId = userId,
        username = username,
        firstName = firstName,
        lastName = lastName,
        culture = culture,
        phone = phone,
        companyName = companyName,
        addressStreet = addressStreet,
        addressCity = addressCity,
        addressPostcode = addressPostCode,
        addressCountry = addressCountry,
        taxId = taxId,
        hseCardNumber = hseCardNumber,
        tradePosition = tradePosition,
        representCompany = representCompany,
        detailsUpdated = detailsUpdated,
        hasNotifications = hasNotifications,
        hasProjectsWithOfflineModeEnabled = hasProjectsWithOfflineModeEnabled,
        demoProjects = demoProjects?.let { DemoProjectsMapper.toDemoProjects(it) },
        isVersionControlEnabled = isVersionControlEnabled,
        createdAt = createdAt
    )

/**
 * The token goes into the user as well, so the user stored from a login carries its session.
 */
fun RemoteToken.toLocal(): UserToken =
    UserToken(
        token = token,
        user = (user?.toLocal() ?: User()).copy(authToken = token),
        is2FARequired = is2FARequired,
        is2FAEnabled = is2FAEnabled
    )

/**
 * The entity keeps only profile fields, authToken and the timestamps. representCompany,
 * demoProjects and the feature flags are not stored, so a user read back from the table has them
 * null. The id comes from the caller, not from userId.
 */
fun User.toEntity(id: String): UserEntity =
    UserEntity(
        id = id,
        username = username,
        firstName = firstName,
        lastName = lastName,
        culture = culture,
        phone = phone,
        companyName = companyName,
        addressStreet = addressStreet,
        addressCity = addressCity,
        addressPostCode = addressPostcode,
        addressCountry = addressCountry,
        taxId = taxId,
        hseCardNumber = hseCardNumber,
        tradePosition = tradePosition,
        authToken = authToken,
        createdAt = createdAt,
        updatedAt = updatedAt
    )

/**
 * Inverse of toEntity for the stored fields, with the entity id becoming userId.
 */
fun UserEntity.toLocal(): User =
    User(
        userId = id,
        username = username,
        firstName = firstName,
        lastName = lastName,
        culture = culture,
        phone = phone,
        companyName = companyName,
        addressStreet = addressStreet,
        addressCity = addressCity,
        addressPostcode = addressPostCode,
        addressCountry = addressCountry,
        taxId = taxId,
        hseCardNumber = hseCardNumber,
        tradePosition = tradePosition,
        authToken = authToken,
        createdAt = createdAt,
        updatedAt = updatedAt
    )

/**
 * The first letters of first and last name, upper case; the user name's first letter when both
 * are missing.
 */
fun User.getInitials(): String {
    // A blank name part is skipped because trim leaves no first character. For example, firstName
    // " b" and lastName "c" give "bc".
    val initials = listOfNotNull(firstName, lastName)
        .mapNotNull { it.trim().firstOrNull() }
        .joinToString("")
    // When no name letter is found, the first character of username is used, and a missing
    // username gives an empty string. uppercase applies locale-independent rules, so "bc" becomes
    // "BC".
    return (if (initials.isNotEmpty()) initials else username?.take(1) ?: "").uppercase()
}

/**
 * The remote API calls the email field username and calls the locale culture.
 */
fun CreateUserRequest.toRemote(): RemoteCreateUserRequest =
    RemoteCreateUserRequest(username = email, password = password, culture = locale)

fun ResetPasswordRequest.toRemote(): RemoteResetPasswordRequest =
    RemoteResetPasswordRequest(username = email)

/**
 * invitationKey is always null here, so this request carries only the reset token.
 */
fun NewPasswordRequest.toRemote(): RemoteNewPasswordRequest =
    RemoteNewPasswordRequest(password = password, resetToken = token, invitationKey = null)

fun UpdateUserDetailsRequest.toRemote(): RemoteUpdateUserDetailsRequest =
    RemoteUpdateUserDetailsRequest(
        firstName = firstName,
        lastName = lastName,
        phone = phone,
        addressStreet = addressStreet,
        addressCity = addressCity,
        addressPostCode = addressPostcode,
        addressCountry = addressCountry,
        companyName = companyName,
        taxId = taxId,
        hseCardNumber = hseCardNumber,
        tradePosition = tradePosition,
        culture = locale,
        representCompany = represent_company
    )
