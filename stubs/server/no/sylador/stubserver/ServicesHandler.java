/*
 * Stands in for: the endpoints of the app's REST backend that its background services reach
 * (services area: notification actions, geofencing), as their callers send them:
 *   POST  /projects/{projectId}/checkins            {startDate, userId?, previousCheckinEndDate?, ...}
 *         -> {createdCheckin, finishedCheckin?}: the user's active check-in (any project) ends
 *   PATCH /projects/{projectId}/checkins/{checkinId} {endDate?, comment?} -> the check-in (check-out)
 *   GET   /users/{userId}/checkins?isActive&page&limit -> the user's check-ins, newest first, paged
 *   PATCH /projects/{projectId}/invitations/{invitationKey}   accept (the invitee; by confirmation key)
 *   DELETE /projects/{projectId}/invitations/{invitationId}   decline (the invitee) or cancel (a member)
 *   GET   /projects/{projectId}/invitations/{invitationId}/resend  (a project member; counts resends)
 *   POST  /projects/{projectId}/geofencing/regions/enter|exit {datetime}: the user's region visits
 * Check-ins are the user's own (or those a project member makes for another member).
 */
package no.sylador.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class ServicesHandler implements Handler {

    static final class CheckIn {
        final String id;
        final String projectId;
        final String userId;
        String startDate;
        String endDate;
        String comment;

        CheckIn(String id, String projectId, String userId) {
            this.id = id;
            this.projectId = projectId;
            this.userId = userId;
        }
    }

    static final class Invitation {
        final String id;
        final String key;
        final String projectId;
        final String email;
        final String role;
        int resent;

        Invitation(String id, String key, String projectId, String email, String role) {
            this.id = id;
            this.key = key;
            this.projectId = projectId;
            this.email = email;
            this.role = role;
        }
    }

    /** A visit of a user to a project's geofencing region: "enter" or "exit" with its time. */
    static final class RegionVisit {
        final String userId;
        final String projectId;
        final String transition;
        final String datetime;

        RegionVisit(String userId, String projectId, String transition, String datetime) {
            this.userId = userId;
            this.projectId = projectId;
            this.transition = transition;
            this.datetime = datetime;
        }
    }

    final Map<String, CheckIn> checkIns = new LinkedHashMap<>();
    final Map<String, Invitation> invitations = new LinkedHashMap<>();
    final List<RegionVisit> visits = new ArrayList<>();

    @Override
    public MockResponse handle(Call c) {
        if (c.route("POST", "/projects/{projectId}/checkins")) return checkIn(c);
        if (c.route("PATCH", "/projects/{projectId}/checkins/{checkinId}")) return checkOut(c);
        if (c.route("GET", "/users/{userId}/checkins")) return listCheckIns(c);
        if (c.route("PATCH", "/projects/{projectId}/invitations/{invitationKey}")) return accept(c);
        if (c.route("DELETE", "/projects/{projectId}/invitations/{invitationId}")) return decline(c);
        if (c.route("GET", "/projects/{projectId}/invitations/{invitationId}/resend")) return resend(c);
        if (c.route("POST", "/projects/{projectId}/geofencing/regions/{transition}")) return visit(c);
        return null;
    }

    private MockResponse checkIn(Call c) {
        State.User me = c.user();
        State.Project p = memberProject(c, me);
        ApiError.Validation v = new ApiError.Validation();
        String start = Call.string(c.body(), "startDate", v);
        String userId = Call.string(c.body(), "userId", v);
        String previousEnd = Call.string(c.body(), "previousCheckinEndDate", v);
        String previousComment = Call.string(c.body(), "previousCheckinCheckoutComment", v);
        if (userId == null) userId = me.id;
        if (!p.roles.containsKey(userId)) v.fail("userId", "The user is not a member of the project");
        v.throwIfAny();
        JsonObject data = new JsonObject();
        CheckIn active = active(userId);
        if (active != null) {
            active.endDate = previousEnd != null ? previousEnd : Replies.now();
            active.comment = previousComment;
            data.add("finishedCheckin", json(c.state, active));
        }
        CheckIn created = new CheckIn(c.state.newId(), p.id, userId);
        created.startDate = start != null ? start : Replies.now();
        checkIns.put(created.id, created);
        data.add("createdCheckin", json(c.state, created));
        return Replies.created(data);
    }

    private MockResponse checkOut(Call c) {
        State.User me = c.user();
        State.Project p = memberProject(c, me);
        CheckIn ci = checkIns.get(c.param("checkinId"));
        if (ci == null || !ci.projectId.equals(p.id)) throw ApiError.notFound("No check-in " + c.param("checkinId"));
        ApiError.Validation v = new ApiError.Validation();
        String end = Call.string(c.body(), "endDate", v);
        String comment = Call.string(c.body(), "comment", v);
        v.throwIfAny();
        if (ci.endDate != null && end != null) {
            throw new ApiError(409, ErrorCodes.CONFLICT, "The check-in has already ended");
        }
        if (end != null) ci.endDate = end;
        if (comment != null) ci.comment = comment;
        return Replies.ok(json(c.state, ci), new JsonObject());
    }

    private MockResponse listCheckIns(Call c) {
        State.User me = c.user();
        if (!me.id.equals(c.param("userId"))) throw ApiError.notFound("No user " + c.param("userId"));
        ApiError.Validation v = new ApiError.Validation();
        String activeQuery = c.query("isActive");
        boolean onlyActive = c.boolQuery("isActive", false, v);
        v.throwIfAny();
        List<JsonElement> items = new ArrayList<>();
        List<CheckIn> all = new ArrayList<>(checkIns.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            CheckIn ci = all.get(i);
            if (!ci.userId.equals(me.id)) continue;
            if (activeQuery != null && (ci.endDate == null) != onlyActive) continue;
            items.add(json(c.state, ci));
        }
        JsonArray out = new JsonArray();
        JsonObject meta = Replies.page(c, items, out);
        return Replies.ok(out, meta);
    }

    private MockResponse accept(Call c) {
        State.User me = c.user();
        Invitation inv = null;
        for (Invitation i : invitations.values()) {
            if (i.key.equals(c.param("invitationKey")) && i.projectId.equals(c.param("projectId"))) inv = i;
        }
        if (inv == null || !inv.email.equalsIgnoreCase(me.username)) {
            throw ApiError.notFound("No invitation " + c.param("invitationKey"));
        }
        State.Project p = c.state.projects.get(inv.projectId);
        if (p == null) throw ApiError.notFound("No project " + inv.projectId);
        p.roles.put(me.id, inv.role);
        invitations.remove(inv.id);
        return Replies.noContent();
    }

    private MockResponse decline(Call c) {
        State.User me = c.user();
        Invitation inv = invitation(c);
        State.Project p = c.state.projects.get(inv.projectId);
        boolean member = p != null && p.roles.containsKey(me.id);
        if (!member && !inv.email.equalsIgnoreCase(me.username)) throw ApiError.notFound("No invitation " + inv.id);
        invitations.remove(inv.id);
        return Replies.noContent();
    }

    private MockResponse resend(Call c) {
        State.User me = c.user();
        memberProject(c, me);
        invitation(c).resent++;
        return Replies.noContent();
    }

    private MockResponse visit(Call c) {
        State.User me = c.user();
        State.Project p = memberProject(c, me);
        String transition = c.param("transition");
        if (!transition.equals("enter") && !transition.equals("exit")) return null;
        ApiError.Validation v = new ApiError.Validation();
        String datetime = Call.string(c.body(), "datetime", v);
        if (datetime == null) v.fail("datetime", "'datetime' is required");
        v.throwIfAny();
        visits.add(new RegionVisit(me.id, p.id, transition, datetime));
        return Replies.noContent();
    }

    private Invitation invitation(Call c) {
        Invitation inv = invitations.get(c.param("invitationId"));
        if (inv == null || !inv.projectId.equals(c.param("projectId"))) {
            throw ApiError.notFound("No invitation " + c.param("invitationId"));
        }
        return inv;
    }

    private static State.Project memberProject(Call c, State.User me) {
        State.Project p = c.state.projects.get(c.param("projectId"));
        if (p == null || !p.roles.containsKey(me.id)) throw ApiError.notFound("No project " + c.param("projectId"));
        return p;
    }

    CheckIn active(String userId) {
        for (CheckIn ci : checkIns.values()) {
            if (ci.userId.equals(userId) && ci.endDate == null) return ci;
        }
        return null;
    }

    private static JsonObject json(State state, CheckIn ci) {
        JsonObject o = new JsonObject();
        o.addProperty("id", ci.id);
        o.addProperty("isActive", ci.endDate == null);
        o.addProperty("startDate", ci.startDate);
        if (ci.endDate != null) o.addProperty("endDate", ci.endDate);
        if (ci.comment != null) o.addProperty("comment", ci.comment);
        JsonObject project = new JsonObject();
        project.addProperty("id", ci.projectId);
        State.Project p = state.projects.get(ci.projectId);
        if (p != null) project.addProperty("name", p.name());
        o.add("project", project);
        return o;
    }
}
