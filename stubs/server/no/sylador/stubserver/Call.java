/*
 * Stands in for: the request side of the app's REST backend (routing, query parameters, JSON
 * bodies, bearer-token sessions). One Call wraps one request that okhttp's MockWebServer received.
 */
package no.sylador.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

final class Call {
    final RecordedRequest request;
    final State state;
    final String method;
    /** Decoded path segments without the trailing empty one ("/counters/" gives [counters]). */
    final List<String> segments = new ArrayList<>();
    private final HttpUrl url;
    private final Map<String, String> params = new HashMap<>();
    private JsonObject body;

    Call(RecordedRequest request, State state) {
        this.request = request;
        this.state = state;
        this.method = request.getMethod();
        this.url = request.getRequestUrl();
        if (url != null) {
            for (String s : url.pathSegments()) segments.add(s);
        }
        while (!segments.isEmpty() && segments.get(segments.size() - 1).isEmpty()) {
            segments.remove(segments.size() - 1);
        }
    }

    String describe() {
        return method + " " + request.getPath();
    }

    /** True when the request has this verb and path; "{name}" segments are kept as path params. */
    boolean route(String verb, String pattern) {
        if (!verb.equals(method)) return false;
        String[] parts = pattern.replaceAll("^/+|/+$", "").split("/");
        if (pattern.replaceAll("/", "").isEmpty()) parts = new String[0];
        if (parts.length != segments.size()) return false;
        Map<String, String> found = new HashMap<>();
        for (int i = 0; i < parts.length; i++) {
            String p = parts[i];
            String s = segments.get(i);
            if (p.startsWith("{") && p.endsWith("}")) {
                if (s.isEmpty()) return false;
                found.put(p.substring(1, p.length() - 1), s);
            } else if (!p.equals(s)) {
                return false;
            }
        }
        params.clear();
        params.putAll(found);
        return true;
    }

    String param(String name) {
        return params.get(name);
    }

    String header(String name) {
        return request.getHeader(name);
    }

    String query(String name) {
        return url == null ? null : url.queryParameter(name);
    }

    int intQuery(String name, int fallback, ApiError.Validation v) {
        String raw = query(name);
        if (raw == null || raw.isEmpty()) return fallback;
        try {
            return Integer.parseInt(raw.trim());
        } catch (NumberFormatException e) {
            v.fail(name, "'" + name + "' must be a whole number");
            return fallback;
        }
    }

    boolean boolQuery(String name, boolean fallback, ApiError.Validation v) {
        String raw = query(name);
        if (raw == null || raw.isEmpty()) return fallback;
        if ("true".equalsIgnoreCase(raw)) return true;
        if ("false".equalsIgnoreCase(raw)) return false;
        v.fail(name, "'" + name + "' must be true or false");
        return fallback;
    }

    /** The JSON object body; an empty body reads as {}. Anything but an object is a 400. */
    JsonObject body() {
        if (body != null) return body;
        String text = request.getBody().clone().readUtf8();
        if (text.trim().isEmpty()) return body = new JsonObject();
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(text);
        } catch (JsonParseException e) {
            throw new ApiError(400, ErrorCodes.BAD_REQUEST, "The request body is not valid JSON");
        }
        if (!parsed.isJsonObject()) {
            throw new ApiError(400, ErrorCodes.BAD_REQUEST, "The request body must be a JSON object");
        }
        return body = parsed.getAsJsonObject();
    }

    /** The user whose bearer token came with the request, or null. */
    State.User sessionUser() {
        String auth = header("Authorization");
        if (auth == null || !auth.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        String userId = state.sessions.get(auth.substring(7).trim());
        return userId == null ? null : state.usersById.get(userId);
    }

    /** The session's user; without a valid bearer token the request is answered 401. */
    State.User user() {
        State.User user = sessionUser();
        if (user == null) throw ApiError.unauthorized();
        return user;
    }

    /**
     * A string member of a JSON object: null when absent or JSON null; a validation failure
     * (and null) when it is not a string.
     */
    static String string(JsonObject o, String key, ApiError.Validation v) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) return e.getAsString();
        v.fail(key, "'" + key + "' must be a string");
        return null;
    }
}
