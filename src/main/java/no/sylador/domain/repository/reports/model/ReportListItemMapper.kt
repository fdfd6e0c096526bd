/*
 * Converts a remote report into a ProjectReport, copying most fields directly; a null status or
 * permissions bundle stays null, and each one that is present goes through its own toLocal
 * converter.
 */
package no.sylador.domain.repository.reports.model

import no.sylador.domain.data.remote.endpoint.reports.RemoteReport

fun RemoteReport.toLocal(): ProjectReport {
    return ProjectReport(
            id = id.orEmpty(),
            type = type,
            typeTranslated = typeTranslated,
            title = title,
            status = status?.toLocal(),
            statusUpdatedAt = statusUpdatedAt,
            failed = failed,
            createdAt = createdAt,
            isGenerated = isGenerated,
            permissionsBundle = permissionsBundle?.toLocal())
}
