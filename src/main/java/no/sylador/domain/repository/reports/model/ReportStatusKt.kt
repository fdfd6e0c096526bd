/*
 * Converts the remote report status into the domain ReportStatus, mapping each constant to the one
 * with the same name.
 */
package no.sylador.domain.repository.reports.model

import no.sylador.domain.data.remote.endpoint.reports.RemoteReportStatus

/**
 * The when is an exhaustive expression over the enum, so a new remote constant stops compilation
 * until it is mapped here.
 */
fun RemoteReportStatus.toLocal(): ReportStatus = when (this) {
  RemoteReportStatus.INITIATED -> ReportStatus.INITIATED
  RemoteReportStatus.RECEIVED -> ReportStatus.RECEIVED
  RemoteReportStatus.PROCESSING -> ReportStatus.PROCESSING
  RemoteReportStatus.GENERATING -> ReportStatus.GENERATING
  RemoteReportStatus.GENERATED -> ReportStatus.GENERATED
  RemoteReportStatus.SENDING -> ReportStatus.SENDING
  RemoteReportStatus.SENT -> ReportStatus.SENT
  RemoteReportStatus.UNKNOWN -> ReportStatus.UNKNOWN
}
