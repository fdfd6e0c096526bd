/*
 * Converts a remote permission bundle into a ProjectReportPermissionsBundle by copying each of the
 * four flags by name, nulls included.
 */
package no.sylador.domain.repository.reports.model

import no.sylador.domain.data.remote.endpoint.reports.RemoteReportPermissionsBundle

fun RemoteReportPermissionsBundle.toLocal(): ProjectReportPermissionsBundle {
    return ProjectReportPermissionsBundle(
            canDownload = canDownload,
            canRemove = canRemove,
            canSendToEmail = canSendToEmail,
            canAddToDocuments = canAddToDocuments)
}
