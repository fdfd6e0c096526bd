/*
 * Stands in for: the "members on site" check-in endpoints of the app's REST backend, as CheckInApi
 * (api/checkins/CheckInApi.kt) calls them; check-ins are ServicesHandler's (one list for all):
 *   GET   /projects/{projectId}/checkins/members?page&limit -> the project's members, then its guests,
 *         each with latestCheckin and permissionsBundle {canCheckin, canCheckout}; meta {pagination,
 *         permissionsBundle {canModifyStartDate, canModifyEndDate, canAddGuest}}
 *   POST  /projects/{projectId}/checkins/members {startDate, usersIds} -> the members checked in; one
 *         already checked in here is left as is and counted in meta.conflictsCount
 *   PATCH /projects/{projectId}/checkins/members {endDate, usersIds, guestsIds, comment} -> the members
 *         checked out; one not checked in here counts as a conflict
 *   POST  /projects/{projectId}/checkins/guests {firstName, lastName, companyName} -> the new guest
 *   POST  /projects/{projectId}/checkins {startDate, guestId} -> checks the guest in (other bodies go
 *         on to ServicesHandler)
 * Checking others in or out, and adding guests, is for owners, master builders and supervisors.
 */
package no.sylador.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class MemberCheckInsHandler implements Handler {
    private static final List<String> SITE_MANAGERS = Arrays.asList("Owner", "MasterBuilder", "Supervisor");

    static final class Guest {
        final String id;
        final String projectId;
        final JsonObject fields;   // firstName, lastName, companyName

        Guest(String id, String projectId, JsonObject fields) {
            this.id = id;
            this.projectId = projectId;
            this.fields = fields;
        }
    }

    private final ServicesHandler services;
    final Map<String, Guest> guests = new LinkedHashMap<>();

    MemberCheckInsHandler(ServicesHandler services) {
        this.services = services;
    }

    @Override
    public MockResponse handle(Call c) {
        String base = "/projects/{projectId}/checkins/members";
        if (c.route("GET", base)) {
            State.Project p = ProjectsHandler.memberProject(c, c.user(), c.param("projectId"));
            List<JsonElement> items = new ArrayList<>();
            for (String userId : p.roles.keySet()) items.add(member(c.state, p, userId));
            for (Guest g : guests.values()) if (g.projectId.equals(p.id)) items.add(member(c.state, p, g.id));
            JsonArray out = new JsonArray();
            JsonObject meta = Replies.page(c, items, out);
            boolean manager = SITE_MANAGERS.contains(p.roles.get(c.user().id));
            JsonObject permissions = new JsonObject();
            permissions.addProperty("canModifyStartDate", manager);
            permissions.addProperty("canModifyEndDate", manager);
            permissions.addProperty("canAddGuest", manager);
            meta.add("permissionsBundle", permissions);
            return Replies.ok(out, meta);
        }
        boolean in = c.route("POST", base);
        if (in || c.route("PATCH", base)) {
            State.Project p = managed(c);
            ApiError.Validation v = new ApiError.Validation();
            String date = Call.string(c.body(), in ? "startDate" : "endDate", v);
            String comment = Call.string(c.body(), "comment", v);
            List<String> ids = ids(c, "usersIds");
            if (!in) ids.addAll(ids(c, "guestsIds"));
            for (String id : ids) if (!p.roles.containsKey(id) && !guests.containsKey(id)) v.fail("usersIds", "No member " + id);
            v.throwIfAny();
            int conflicts = 0;
            JsonArray out = new JsonArray();
            for (String id : ids) {
                ServicesHandler.CheckIn active = services.active(id);
                boolean here = active != null && active.projectId.equals(p.id);
                if (in == here) {
                    conflicts++;
                    continue;
                }
                if (in) {
                    if (active != null) active.endDate = date != null ? date : Replies.now();
                    ServicesHandler.CheckIn ci = new ServicesHandler.CheckIn(c.state.newId(), p.id, id);
                    ci.startDate = date != null ? date : Replies.now();
                    services.checkIns.put(ci.id, ci);
                } else {
                    active.endDate = date != null ? date : Replies.now();
                    active.comment = comment;
                }
                out.add(member(c.state, p, id));
            }
            JsonObject meta = new JsonObject();
            meta.addProperty("conflictsCount", conflicts);
            return Replies.ok(out, meta);
        }
        if (c.route("POST", "/projects/{projectId}/checkins/guests")) {
            State.Project p = managed(c);
            ApiError.Validation v = new ApiError.Validation();
            for (String key : new String[] {"firstName", "lastName"}) {
                String value = Call.string(c.body(), key, v);
                if (value == null || value.trim().isEmpty()) v.fail(key, "'" + key + "' is required");
            }
            Call.string(c.body(), "companyName", v);
            v.throwIfAny();
            Guest g = new Guest(c.state.newId(), p.id, c.body().deepCopy());
            guests.put(g.id, g);
            return Replies.created(member(c.state, p, g.id));
        }
        if (c.route("POST", "/projects/{projectId}/checkins") && c.body().has("guestId")) {
            State.Project p = managed(c);
            Guest g = guests.get(c.body().get("guestId").getAsString());
            if (g == null || !g.projectId.equals(p.id)) throw ApiError.notFound("No guest " + c.body().get("guestId"));
            ServicesHandler.CheckIn active = services.active(g.id);
            if (active != null) active.endDate = Replies.now();
            ServicesHandler.CheckIn ci = new ServicesHandler.CheckIn(c.state.newId(), p.id, g.id);
            ci.startDate = Replies.now();
            services.checkIns.put(ci.id, ci);
            JsonObject data = new JsonObject();
            data.add("createdCheckin", checkIn(ci));
            return Replies.created(data);
        }
        return null;
    }

    private State.Project managed(Call c) {
        State.User me = c.user();
        State.Project p = ProjectsHandler.memberProject(c, me, c.param("projectId"));
        if (!SITE_MANAGERS.contains(p.roles.get(me.id))) {
            throw new ApiError(403, ErrorCodes.FORBIDDEN, "Only site managers check others in or out");
        }
        return p;
    }

    private static List<String> ids(Call c, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = c.body().get(key);
        if (e != null && e.isJsonArray()) for (JsonElement id : e.getAsJsonArray()) out.add(id.getAsString());
        return out;
    }

    private JsonObject member(State state, State.Project p, String id) {
        Guest g = guests.get(id);
        JsonObject o = g != null ? g.fields.deepCopy() : CommentsHandler.simpleUser(state.usersById.get(id));
        o.addProperty("id", id);
        o.addProperty("isGuest", g != null);
        JsonArray roles = new JsonArray();
        if (g == null) roles.add(p.roles.get(id));
        o.add("roles", roles);
        ServicesHandler.CheckIn latest = null;
        for (ServicesHandler.CheckIn ci : services.checkIns.values()) {
            if (ci.userId.equals(id) && ci.projectId.equals(p.id)) latest = ci;
        }
        boolean active = latest != null && latest.endDate == null;
        if (latest != null) o.add("latestCheckin", checkIn(latest));
        JsonObject permissions = new JsonObject();
        permissions.addProperty("canCheckin", !active);
        permissions.addProperty("canCheckout", active);
        o.add("permissionsBundle", permissions);
        return o;
    }

    private static JsonObject checkIn(ServicesHandler.CheckIn ci) {
        JsonObject o = new JsonObject();
        o.addProperty("id", ci.id);
        o.addProperty("isActive", ci.endDate == null);
        o.addProperty("startDate", ci.startDate);
        o.addProperty("endDate", ci.endDate);
        o.addProperty("comment", ci.comment);
        return o;
    }
}
