package no.sylador.reports;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import kotlin.Pair;

import no.sylador.domain.repository.model.envelope.meta.ReportsMeta;
import no.sylador.domain.repository.reports.model.ProjectReport;
import no.sylador.domain.repository.reports.model.ReportSas;
import no.sylador.presentation.project_reports.generate_report.ReportType;
import no.sylador.presentation.project_reports.generate_report.SubcontractorNotesModel;

import okhttp3.ResponseBody;

public interface ReportsApi {

    /**
     * Page and pageSize are boxed, so callers can pass null.
     */
    Single<Pair<List<ProjectReport>, ReportsMeta>> getReportsPage(
            String projectId, Integer page, Integer pageSize);

    /**
     * Requests the report's generation. The notes and the dates (yyyy-MM-dd, or null) travel as
     * strings; the end date comes before the start date. includeImages and imageIds are separate
     * arguments.
     */
    Single<ResponseBody> downloadReport(
            String projectId, ReportType reportType, String generalNotes,
            String accidentsOnSite, String generatedForDate,
            String customDateTo, String customDateFrom,
            List<SubcontractorNotesModel> subcontractorNotes,
            boolean includeImages, List<String> imageIds);

    Single<ReportSas> getReportSas(String projectId, String reportId);

    /**
     * Completes with no value on success.
     */
    Completable deleteReport(String projectId, String reportId);

}
