package no.sylador.domain.repository.reports.model

import no.sylador.domain.data.remote.endpoint.reports.RemoteReportSas
import no.sylador.domain.repository.files.model.toFileExtension

fun RemoteReportSas.toLocal(): ReportSas {
    // The extension is converted only when reportExtension is present; otherwise it stays null.
    return ReportSas(
            key = reportKey,
            extension = reportExtension?.toFileExtension(),
            url = reportUrl,
            status = reportStatus)
}
