/*
 * Stands in for: the project report endpoints of the app's REST backend, as the report screens
 * (presentation/project_reports: list, generate, preview) reach them through
 * domain/data/remote/endpoint/reports/RemoteReportService:
 *   GET    /projects/{projectId}/reports?page&limit -> the project's reports, newest first (meta:
 *          pagination, permissionsBundle canGenerateReport / Daily / Weekly / TimeRange)
 *   POST   /projects/{projectId}/reports/{dailyReports|weeklyReports|timeRangeReports}
 *          {generalNotes, accidentsOnSite, generatedForDate, dateFrom, dateTo, subcontractorNotes,
 *          options{imagesSize, modules}} -> 201 the new report. Dates are yyyy-MM-dd: daily and
 *          weekly reports need generatedForDate (a weekly one starts on a Monday), time range
 *          reports dateFrom <= dateTo. The report is generated at once.
 *   GET    /projects/{projectId}/reports/{reportId}/download -> {key, extension, url, status}: the
 *          address of the report's PDF, served as GET /reportFiles/{reportId}.pdf
 *   DELETE /projects/{projectId}/reports/{reportId} -> 204
 * Spectators may list and read reports but not generate or delete them.
 */
package no.sylador.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

final class ReportsHandler implements Handler {
    static final class Report {
        final String id;
        final String projectId;
        final String type;
        final String title;
        final JsonObject request;
        final String createdAt = Replies.now();

        Report(String id, String projectId, String type, String title, JsonObject request) {
            this.id = id;
            this.projectId = projectId;
            this.type = type;
            this.title = title;
            this.request = request;
        }
    }

    final Map<String, Report> reports = new LinkedHashMap<>();

    @Override
    public MockResponse handle(Call c) {
        if (c.route("GET", "/projects/{projectId}/reports")) return list(c);
        if (c.route("POST", "/projects/{projectId}/reports/{reportType}")) return generate(c);
        if (c.route("GET", "/projects/{projectId}/reports/{reportId}/download")) {
            Report r = find(c, c.user());
            JsonObject o = new JsonObject();
            o.addProperty("key", r.id);
            o.addProperty("extension", "pdf");
            o.addProperty("url", "http://" + c.header("Host") + "/reportFiles/" + r.id + ".pdf");
            o.addProperty("status", "generated");
            return Replies.ok(o, new JsonObject());
        }
        if (c.route("GET", "/reportFiles/{file}")) {
            Report r = reports.get(c.param("file").replaceAll("\\.pdf$", ""));
            if (r == null) throw ApiError.notFound("No report file " + c.param("file"));
            // The served file is only a PDF header line, a comment line holding the report's title
            // and the end-of-file marker, with no pages; the backend's download gives the report's
            // own PDF.
            String pdf = "%PDF-1.4\n% " + r.title + "\n%%EOF\n";
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/pdf")
                    .setBody(new Buffer().write(pdf.getBytes(StandardCharsets.UTF_8)));
        }
        if (c.route("DELETE", "/projects/{projectId}/reports/{reportId}")) {
            State.User me = c.user();
            Report r = find(c, me);
            if (!mayGenerate(c.state.projects.get(r.projectId), me)) {
                throw new ApiError(403, ErrorCodes.FORBIDDEN, "Spectators may not delete reports");
            }
            reports.remove(r.id);
            return Replies.noContent();
        }
        return null;
    }

    private static boolean mayGenerate(State.Project p, State.User me) {
        return !"Spectator".equals(p.roles.get(me.id));
    }

    private Report find(Call c, State.User me) {
        ProjectsHandler.memberProject(c, me, c.param("projectId"));
        Report r = reports.get(c.param("reportId"));
        if (r == null || !r.projectId.equals(c.param("projectId"))) throw ApiError.notFound("No report " + c.param("reportId"));
        return r;
    }

    private MockResponse list(Call c) {
        State.User me = c.user();
        State.Project p = ProjectsHandler.memberProject(c, me, c.param("projectId"));
        boolean may = mayGenerate(p, me);
        List<JsonObject> items = new ArrayList<>();
        List<Report> all = new ArrayList<>(reports.values());
        for (int n = all.size() - 1; n >= 0; n--) {
            Report r = all.get(n);
            if (!r.projectId.equals(p.id)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", r.id);
            o.addProperty("type", r.type);
            o.addProperty("typeTranslated", r.type);
            o.addProperty("title", r.title);
            o.addProperty("status", "generated");
            o.addProperty("statusUpdatedAt", r.createdAt);
            o.addProperty("failed", false);
            o.addProperty("createdAt", r.createdAt);
            o.addProperty("isGenerated", true);
            JsonObject perms = new JsonObject();
            perms.addProperty("canDownload", true);
            perms.addProperty("canRemove", may);
            perms.addProperty("canSendToEmail", false);
            perms.addProperty("canAddToDocuments", false);
            o.add("permissionsBundle", perms);
            items.add(o);
        }
        JsonArray data = new JsonArray();
        JsonObject meta = Replies.page(c, items, data);
        JsonObject perms = new JsonObject();
        for (String key : new String[]{"canGenerateReport", "canGenerateDailyReport", "canGenerateWeeklyReport", "canGenerateTimeRangeReport"}) {
            perms.addProperty(key, may);
        }
        meta.add("permissionsBundle", perms);
        return Replies.ok(data, meta);
    }

    private MockResponse generate(Call c) {
        State.User me = c.user();
        State.Project p = ProjectsHandler.memberProject(c, me, c.param("projectId"));
        String type = c.param("reportType");
        if (!type.equals("dailyReports") && !type.equals("weeklyReports") && !type.equals("timeRangeReports")) {
            throw ApiError.notFound("No report type " + type);
        }
        JsonObject body = c.body();
        ApiError.Validation v = new ApiError.Validation();
        Call.string(body, "generalNotes", v);
        Call.string(body, "accidentsOnSite", v);
        LocalDate day = day(body, "generatedForDate", v);
        LocalDate from = day(body, "dateFrom", v);
        LocalDate to = day(body, "dateTo", v);
        JsonElement notes = body.get("subcontractorNotes");
        if (notes != null && !notes.isJsonNull() && !notes.isJsonArray()) v.fail("subcontractorNotes", "'subcontractorNotes' must be a list");
        String title;
        if (type.equals("timeRangeReports")) {
            if (from == null) v.fail("dateFrom", "'dateFrom' is required");
            if (to == null) v.fail("dateTo", "'dateTo' is required");
            if (from != null && to != null && from.isAfter(to)) v.fail("dateTo", "'dateTo' must not be before 'dateFrom'");
            title = "Report " + from + " - " + to;
        } else {
            if (day == null) v.fail("generatedForDate", "'generatedForDate' is required");
            if (day != null && type.equals("weeklyReports") && day.getDayOfWeek() != DayOfWeek.MONDAY) {
                v.fail("generatedForDate", "A weekly report starts on a Monday");
            }
            title = (type.equals("dailyReports") ? "Daily report " : "Weekly report ") + day;
        }
        v.throwIfAny();
        if (!mayGenerate(p, me)) throw new ApiError(403, ErrorCodes.FORBIDDEN, "Spectators may not generate reports");
        Report r = new Report(c.state.newId(), p.id, type.replace("Reports", ""), title, body);
        reports.put(r.id, r);
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("title", r.title);
        return Replies.created(o);
    }

    private static LocalDate day(JsonObject body, String key, ApiError.Validation v) {
        String raw = Call.string(body, key, v);
        if (raw == null) return null;
        try {
            return LocalDate.parse(raw);
        } catch (DateTimeParseException e) {
            v.fail(key, "'" + key + "' must be a date yyyy-MM-dd");
            return null;
        }
    }
}
