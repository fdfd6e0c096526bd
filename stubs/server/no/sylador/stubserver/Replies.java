/*
 * Stands in for: the response side of the app's REST backend: the envelope
 * {"data": ..., "meta": {...}}, the pagination meta that the app reads
 * (meta.pagination: currentPage, nextPage, previousPage, totalPages, maxPageSize, pageSize,
 * totalResults; pages are 1-based, nextPage/previousPage absent at the ends), the error array,
 * and the date format (ISO 8601 with milliseconds and a +0000 offset: read by Joda's ISO parser and
 * by the app's Gson date pattern yyyy-MM-dd'T'HH:mm:ss.SSSZZ, which refuses "Z" and "+00:00").
 */
package no.sylador.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

final class Replies {
    static final int DEFAULT_PAGE_SIZE = 20;
    static final int MAX_PAGE_SIZE = 100;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxx");

    private Replies() {
    }

    static String now() {
        return OffsetDateTime.now(ZoneOffset.UTC).format(ISO);
    }

    static MockResponse ok(JsonElement data, JsonObject meta) {
        return envelope(200, data, meta);
    }

    static MockResponse created(JsonElement data) {
        return envelope(201, data, new JsonObject());
    }

    static MockResponse noContent() {
        return new MockResponse().setResponseCode(204);
    }

    static MockResponse error(ApiError e) {
        return json(e.status, e.items);
    }

    private static MockResponse envelope(int status, JsonElement data, JsonObject meta) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.add("meta", meta == null ? new JsonObject() : meta);
        return json(status, o);
    }

    private static MockResponse json(int status, JsonElement body) {
        return new MockResponse()
                .setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(body));
    }

    /**
     * Cuts one page out of items as the request asks (query "page", 1-based, and "limit", capped
     * at MAX_PAGE_SIZE), puts it into out and returns the meta {"pagination": {...}}.
     */
    static JsonObject page(Call call, List<? extends JsonElement> items, JsonArray out) {
        ApiError.Validation v = new ApiError.Validation();
        int page = call.intQuery("page", 1, v);
        int limit = call.intQuery("limit", DEFAULT_PAGE_SIZE, v);
        if (page < 1) v.fail("page", "'page' must be 1 or more");
        if (limit < 1) v.fail("limit", "'limit' must be 1 or more");
        v.throwIfAny();
        limit = Math.min(limit, MAX_PAGE_SIZE);
        int total = items.size();
        int totalPages = (total + limit - 1) / limit;
        long from = (long) (page - 1) * limit;
        for (long i = from; i < Math.min(total, from + limit); i++) out.add(items.get((int) i));

        JsonObject p = new JsonObject();
        p.addProperty("currentPage", page);
        if (page < totalPages) p.addProperty("nextPage", page + 1);
        if (page > 1) p.addProperty("previousPage", Math.min(page - 1, Math.max(totalPages, 1)));
        p.addProperty("totalPages", totalPages);
        p.addProperty("maxPageSize", MAX_PAGE_SIZE);
        p.addProperty("pageSize", limit);
        p.addProperty("totalResults", total);
        JsonObject meta = new JsonObject();
        meta.add("pagination", p);
        return meta;
    }
}
