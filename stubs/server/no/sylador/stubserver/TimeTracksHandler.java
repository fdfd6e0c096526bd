/*
 * Stands in for: the time-track endpoints of the app's REST backend, as TimeTrackApi
 * (api/timetrack/TimeTrackApi.kt) calls them, for time recorded on a checklist node:
 *   GET    /projects/{projectId}/time-tracks/delay-reasons -> [{id, text}] (made in the web app:
 *          test hook StubServer.addDelayReason)
 *   POST   /time-tracks/checklists {time (hours), checklistNodeId, comment, delayReasonId} -> 201
 *   PATCH  /time-tracks/checklists/{timeTrackId} {time, checklistNodeId, comment, delayReasonId} -> 200
 *   GET    /time-tracks/checklists?checklistNodeId&page&limit -> RemoteTimeTrack list, newest first,
 *          paged; meta {pagination, permissionsBundle {canAddAdvancedTimeTracks}}
 *   DELETE /time-tracks/checklists/{timeTrackId} -> 200, empty (its creator)
 * A node may have a time budget (test hook StubServer.setTimeBudget); a track that takes the node's
 * total over it is overtime and needs a delay reason and a comment (400 without them).
 */
package no.sylador.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class TimeTracksHandler implements Handler {

    static final class TimeTrack {
        final String id;
        final String checklistNodeId;
        final String creatorId;
        final String createdAt = Replies.now();
        double time;
        String comment;
        String delayReasonId;
        boolean overtime;

        TimeTrack(String id, String checklistNodeId, String creatorId) {
            this.id = id;
            this.checklistNodeId = checklistNodeId;
            this.creatorId = creatorId;
        }
    }

    final Map<String, TimeTrack> tracks = new LinkedHashMap<>();
    final Map<String, String[]> delayReasons = new LinkedHashMap<>();   // id -> {projectId, text}
    final Map<String, Double> budgets = new HashMap<>();   // checklist node -> hours

    @Override
    public MockResponse handle(Call c) {
        if (c.route("GET", "/projects/{projectId}/time-tracks/delay-reasons")) {
            State.Project p = ProjectsHandler.memberProject(c, c.user(), c.param("projectId"));
            JsonArray out = new JsonArray();
            for (Map.Entry<String, String[]> e : delayReasons.entrySet()) {
                if (!e.getValue()[0].equals(p.id)) continue;
                out.add(reason(e.getKey()));
            }
            return Replies.ok(out, new JsonObject());
        }
        if (c.route("POST", "/time-tracks/checklists")) {
            State.User me = c.user();
            TimeTrack t = new TimeTrack(c.state.newId(), nodeId(c), me.id);
            fill(c, t);
            tracks.put(t.id, t);
            return new MockResponse().setResponseCode(201);
        }
        if (c.route("PATCH", "/time-tracks/checklists/{timeTrackId}")) {
            TimeTrack t = own(c);
            fill(c, t);
            return new MockResponse().setResponseCode(200);
        }
        if (c.route("DELETE", "/time-tracks/checklists/{timeTrackId}")) {
            tracks.remove(own(c).id);
            return new MockResponse().setResponseCode(200);
        }
        if (c.route("GET", "/time-tracks/checklists")) {
            State.User me = c.user();
            String node = c.query("checklistNodeId");
            if (node == null || node.isEmpty()) throw new ApiError(400, ErrorCodes.BAD_REQUEST, "'checklistNodeId' is required");
            List<JsonElement> items = new ArrayList<>();
            for (TimeTrack t : tracks.values()) if (t.checklistNodeId.equals(node)) items.add(0, json(c.state, t, me));
            JsonArray out = new JsonArray();
            JsonObject meta = Replies.page(c, items, out);
            JsonObject permissions = new JsonObject();
            permissions.addProperty("canAddAdvancedTimeTracks", true);
            meta.add("permissionsBundle", permissions);
            return Replies.ok(out, meta);
        }
        return null;
    }

    private static String nodeId(Call c) {
        ApiError.Validation v = new ApiError.Validation();
        String node = Call.string(c.body(), "checklistNodeId", v);
        if (node == null || node.isEmpty()) v.fail("checklistNodeId", "'checklistNodeId' is required");
        v.throwIfAny();
        return node;
    }

    private void fill(Call c, TimeTrack t) {
        ApiError.Validation v = new ApiError.Validation();
        JsonElement time = c.body().get("time");
        double hours = time != null && time.isJsonPrimitive() && time.getAsJsonPrimitive().isNumber() ? time.getAsDouble() : -1;
        if (hours <= 0) v.fail("time", "'time' must be a number of hours above 0");
        String comment = Call.string(c.body(), "comment", v);
        String reasonId = Call.string(c.body(), "delayReasonId", v);
        if (reasonId != null && !delayReasons.containsKey(reasonId)) v.fail("delayReasonId", "No delay reason " + reasonId);
        v.throwIfAny();
        double total = hours;
        for (TimeTrack other : tracks.values()) {
            if (other != t && other.checklistNodeId.equals(t.checklistNodeId)) total += other.time;
        }
        Double budget = budgets.get(t.checklistNodeId);
        boolean overtime = budget != null && total > budget;
        if (overtime && (reasonId == null || comment == null || comment.trim().isEmpty())) {
            throw new ApiError(400, ErrorCodes.BAD_REQUEST, "Overtime needs a delay reason and a comment");
        }
        t.time = hours;
        t.comment = comment;
        t.delayReasonId = reasonId;
        t.overtime = overtime;
    }

    private TimeTrack own(Call c) {
        State.User me = c.user();
        TimeTrack t = tracks.get(c.param("timeTrackId"));
        if (t == null) throw ApiError.notFound("No time track " + c.param("timeTrackId"));
        if (!t.creatorId.equals(me.id)) throw new ApiError(403, ErrorCodes.FORBIDDEN, "Only its creator may change a time track");
        return t;
    }

    private JsonObject reason(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("text", delayReasons.get(id)[1]);
        return o;
    }

    private JsonObject json(State state, TimeTrack t, State.User me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("time", t.time);
        o.addProperty("comment", t.comment);
        o.addProperty("createdAt", t.createdAt);
        o.addProperty("isOvertime", t.overtime);
        o.add("creator", CommentsHandler.simpleUser(state.usersById.get(t.creatorId)));
        if (t.delayReasonId != null) o.add("delayReason", reason(t.delayReasonId));
        JsonObject permissions = new JsonObject();
        permissions.addProperty("canEdit", t.creatorId.equals(me.id));
        permissions.addProperty("canRemove", t.creatorId.equals(me.id));
        o.add("permissionsBundle", permissions);
        return o;
    }
}
