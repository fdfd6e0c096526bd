package no.sylador.reports;

import io.reactivex.Completable;
import io.reactivex.x;

import java.util.List;

import kotlin.Pair;

import no.sylador.domain.repository.model.envelope.meta.ReportsMeta;
import no.sylador.domain.repository.reports.model.ReportItem;
import no.sylador.domain.repository.reports.model.ReportSas;
import no.sylador.presentation.project_reports.generate_report.ReportType;
import no.sylador.presentation.project_reports.generate_report.SubcontractorNotesModel;

import okhttp3.ResponseBody;

public interface ReportsApi {

    /**
     * Page and pageSize are boxed, so callers can pass null.
     */
    x<Pair<List<ReportItem>, ReportsMeta>> getReportsPage(
            String projectId, Integer page, Integer pageSize);

    /**
     * The weather key and coordinates travel as strings alongside the user details. includeImages
     * and imageIds are separate arguments.
     */
    x<ResponseBody> downloadReport(
            String projectId, ReportType reportType, String wheatherApiKey,
            String wheatherLatitude, String wheatherLongitude,
            String userName, String userOrganization,
            List<SubcontractorNotesModel> subcontractorNotes,
            boolean includeImages, List<String> imageIds);

    x<ReportSas> getReportSas(String projectId, String reportId);

    /**
     * Completes with no value on success.
     */
    Completable deleteReport(String projectId, String reportId);

}
