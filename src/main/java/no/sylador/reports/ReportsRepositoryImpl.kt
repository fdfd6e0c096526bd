/*
 * Implements the reports repository on top of RemoteReportService by turning app-level arguments
 * into request models and mapping enveloped responses into domain types. Listing reports runs each
 * paged envelope through a stateless mapper object that yields a pair of report list and metadata,
 * and fetching a report's SAS runs through a second mapper that converts only the envelope's data.
 * Generating a report first translates the report type enum and the image size flag into the
 * strings the API expects. Deletion returns the service's Completable unchanged, and the only
 * state the class holds is the injected service.
 */
package no.sylador.reports

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteReportsMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.toReportsMeta
import no.sylador.domain.data.remote.endpoint.reports.RemoteReport
import no.sylador.domain.data.remote.endpoint.reports.RemoteReportSas
import no.sylador.domain.data.remote.endpoint.reports.RemoteReportService
import no.sylador.domain.repository.model.envelope.meta.ReportsMeta
import no.sylador.domain.repository.reports.model.ProjectReport
import no.sylador.domain.repository.reports.model.toLocal
import no.sylador.domain.repository.reports.model.ReportSas
import no.sylador.domain.repository.reports.model.RemoteSubcontractorNotes
import no.sylador.domain.repository.reports.model.RequestReportOptionsRemoteModel
import no.sylador.domain.repository.reports.model.RequestReportRemoteModel
import no.sylador.presentation.project_reports.generate_report.ReportType
import no.sylador.presentation.project_reports.generate_report.SubcontractorNotesModel
import okhttp3.ResponseBody

internal class ReportsRepositoryImpl constructor(
    private val reportsRemoteDataSource: RemoteReportService
) : ReportsApi {

    override fun getReportsPage(
        projectId: String,
        page: Int?,
        pageSize: Int?
    ): Single<Pair<List<ProjectReport?>?, ReportsMeta?>?> {
        // Null page and pageSize values are forwarded unchanged, and the mapper runs on the
        // envelope that the service's Single emits.
        return reportsRemoteDataSource.listReports(
            projectId = projectId,
            page = page,
            pageSize = pageSize
        ).map(ReportListWithMetaMapper)
    }

    override fun downloadReport(
        projectId: String,
        reportType: ReportType,
        generalNotes: String,
        accidentsOnSite: String,
        generatedForDate: String?,
        customDateTo: String?,
        customDateFrom: String?,
        subcontractorNotes: List<SubcontractorNotesModel>,
        largeImages: Boolean,
        categories: List<String>
    ): Single<ResponseBody> {
        // Path segment the API expects for each report type
        val apiReportType = when (reportType) {
            ReportType.WEEKLY -> "weeklyReports"
            ReportType.DAILY -> "dailyReports"
            // Because this when is used as an expression, it must be exhaustive, so adding a
            // ReportType constant fails to compile until it gets a path segment here.
            ReportType.CUSTOM -> "timeRangeReports"
        }

        // Each note's problems field is sent as problemsToReport, and an empty notes list produces
        // an empty list in the request.
        val reportSubcontractorRemoteModels = subcontractorNotes.map {
            RemoteSubcontractorNotes(
                subcontractor = it.subcontractor,
                dailyProgress = it.dailyProgress,
                problemsToReport = it.problems
            )
        }

        // For example, largeImages = true sends "large" and false sends "thumbnail" as the
        // imagesSize option.
        val apiImageSize = if (largeImages) "large" else "thumbnail"

        // The response comes back unparsed as an OkHttp ResponseBody, so the caller must read and
        // close it.
        return reportsRemoteDataSource.requestReport(
            projectId = projectId,
            reportType = apiReportType,
            requestReportRemoteModel = RequestReportRemoteModel(
                generalNotes = generalNotes,
                accidentsOnSite = accidentsOnSite,
                generatedForDate = generatedForDate,
                customDateFrom = customDateFrom,
                customDateTo = customDateTo,
                subcontractorNotes = reportSubcontractorRemoteModels,
                optionsRemoteModel = RequestReportOptionsRemoteModel(
                    imagesSize = apiImageSize,
                    categories = categories
                )
            )
        )
    }

    /**
     * A single stateless object is reused for every list call, so it must keep no per-call state.
     */
    private object ReportListWithMetaMapper :
        Function<Envelope<List<RemoteReport>, RemoteReportsMeta>, Pair<List<ProjectReport?>?, ReportsMeta?>> {

        override fun apply(it: Envelope<List<RemoteReport>, RemoteReportsMeta>): Pair<List<ProjectReport?>?, ReportsMeta?> {
            // Missing data stays null instead of becoming an empty list, which lets callers tell
            // an absent payload from an empty page.
            val data: List<ProjectReport?>? = it.data?.map {
                it.toLocal()
            }

            // Metadata is converted separately, so an envelope that has data but no meta yields
            // the pair (reports, null).
            val meta: ReportsMeta? = it.meta?.let { toReportsMeta(it) }

            return data to meta
        }
    }

    override fun getReportSas(
        projectId: String,
        reportId: String
    ): Single<ReportSas?> {
        // The service's downloadReport endpoint is used here, and its envelope carries a
        // RemoteReportSas rather than the report content itself.
        return reportsRemoteDataSource.downloadReport(
            projectId = projectId,
            reportId = reportId
        )
            .map(ReportSasTransform)
    }

    private object ReportSasTransform :
        Function<Envelope<RemoteReportSas, RemoteEmptyMeta>, ReportSas?> {

        override fun apply(it: Envelope<RemoteReportSas, RemoteEmptyMeta>): ReportSas? {
            return it.data?.toLocal()
        }
    }

    override fun deleteReport(
        projectId: String,
        reportId: String
    ): Completable {
        return reportsRemoteDataSource.deleteReport(
            projectId = projectId,
            reportId = reportId
        )
    }
}
