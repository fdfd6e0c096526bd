package no.sylador.domain.repository.reports.model

import no.sylador.domain.data.remote.endpoint.reports.RemoteReportSas
import no.sylador.domain.repository.files.model.toFileExtension

fun RemoteReportSas.toLocal(): ReportSas {
    // The extension is converted only when extension is present; otherwise it stays null.
    return ReportSas(
            key = key,
            extension = extension?.toFileExtension(),
            url = url,
            status = status)
}
