/*
 * Copies the two issue permission flags from the remote bundle into IssuesPermissionsBundle.
 */
package no.sylador.domain.repository.issues.model

import no.sylador.domain.data.remote.endpoint.issues.model.RemoteIssuesPermissionsBundle

fun RemoteIssuesPermissionsBundle.toLocal(): IssuesPermissionsBundle = IssuesPermissionsBundle(
        canAddIssue,
        canNotifyMembers
)
