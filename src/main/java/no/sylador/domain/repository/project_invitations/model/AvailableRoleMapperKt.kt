/*
 * Copies a remote available role into the domain model field by field and leaves nulls as they
 * are.
 */
package no.sylador.domain.repository.project_invitations.model

import no.sylador.domain.data.remote.endpoint.project_invitations.model.RemoteAvailableRole

fun RemoteAvailableRole.toAvailableRole(): AvailableRole = AvailableRole(
    key = key,
    translatedName = translatedName,
    translatedDescription = translatedDescription,
)
