package no.sylador.domain.data.remote.endpoint.model.envelope.meta

import no.sylador.domain.repository.model.envelope.meta.ReportsMeta
import no.sylador.domain.repository.model.envelope.meta.ReportsMetaPermissionBundle
import no.sylador.domain.repository.model.envelope.meta.toPagination

/**
 * A missing pagination or permission bundle passes through as null. Only present values are
 * converted.
 */
fun toReportsMeta(reportsMeta: RemoteReportsMeta) =
    ReportsMeta(
        pagination = reportsMeta.pagination?.let { toPagination(it) },
        reportsMetaPermissionBundle =
        reportsMeta.permissionBundle?.let { toReportsMetaPermissionBundle(it) }
    )

/**
 * Copies each of the four flags one to one, so whatever the server sent carries over unchanged.
 */
private fun toReportsMetaPermissionBundle(
    remoteReportsMetaPermissionBundle: RemoteReportsMetaPermissionBundle
) = ReportsMetaPermissionBundle(
    canDownload = remoteReportsMetaPermissionBundle.canDownload,
    canManageCalculatedFields = remoteReportsMetaPermissionBundle.canManageCalculatedFields,
    canManageDisplayedColumns = remoteReportsMetaPermissionBundle.canManageDisplayedColumns,
    canSend = remoteReportsMetaPermissionBundle.canSend,
)
