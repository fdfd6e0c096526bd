/*
 * Turns remote report metadata into the repository ReportsMeta: pagination goes through a
 * repository extension converter, and the permission bundle goes through a private helper that
 * copies its four report flags unchanged.
 */
package no.sylador.domain.data.remote.endpoint.model.envelope.meta

import no.sylador.domain.repository.model.envelope.meta.ReportsMeta
import no.sylador.domain.repository.model.envelope.meta.ReportsMetaPermissionBundle
import no.sylador.domain.repository.model.envelope.meta.toPagination

/**
 * A missing remote pagination or permissions bundle leaves the matching field null instead of
 * building an empty one.
 */
fun toReportsMeta(reportsMeta: RemoteReportsMeta) =
    ReportsMeta(
        pagination = reportsMeta.pagination?.toPagination(),
        permissionBundle =
        reportsMeta.permissionsBundle?.let { toReportsMetaPermissionBundle(it) }
    )

private fun toReportsMetaPermissionBundle(
    remoteReportsMetaPermissionBundle: RemoteReportsMetaPermissionBundle
) = ReportsMetaPermissionBundle(
    canGenerateReport = remoteReportsMetaPermissionBundle.canGenerateReport,
    canGenerateDailyReport = remoteReportsMetaPermissionBundle.canGenerateDailyReport,
    canGenerateWeeklyReport = remoteReportsMetaPermissionBundle.canGenerateWeeklyReport,
    canGenerateTimeRangeReport = remoteReportsMetaPermissionBundle.canGenerateTimeRangeReport,
)
