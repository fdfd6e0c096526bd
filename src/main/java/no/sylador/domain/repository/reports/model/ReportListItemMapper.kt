package no.sylador.domain.repository.reports.model

import no.sylador.domain.data.remote.endpoint.reports.RemoteReport

fun RemoteReport.toLocal(): ProjectReport {
    // Status and permissions are converted only when present; a null stays null. Every other field
    // is copied unchanged.
    return ProjectReport(
            id = reportId,
            type = reportType,
            typeTranslated = reportTypeTranslated,
            title = reportTitle,
            status = reportStatus?.toLocal(),
            statusUpdatedAt = reportStatusUpdatedAt,
            failed = reportFailed,
            createdAt = reportCreatedAt,
            isGenerated = reportIsGenerated,
            permissionsBundle = reportPermissionsBundle?.toLocal())
}
