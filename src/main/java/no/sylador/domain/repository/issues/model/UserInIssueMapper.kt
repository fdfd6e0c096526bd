/*
 * Maps a remote issue participant to UserInIssue. The nested user is converted only when present
 * and stays null otherwise.
 */
package no.sylador.domain.repository.issues.model

import no.sylador.domain.data.remote.endpoint.issues.model.RemoteUserInIssue
import no.sylador.domain.repository.model.toLocalSimpleUser

fun RemoteUserInIssue.toLocal(): UserInIssue = UserInIssue(
        id,
        unreadCount,
        user?.toLocalSimpleUser()
)
