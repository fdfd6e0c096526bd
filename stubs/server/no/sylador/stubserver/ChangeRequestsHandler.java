/*
 * Stands in for: the change-request endpoints of the app's REST backend, as ChangeRequestApi
 * (api/changerequests/ChangeRequestApi.kt) calls them:
 *   GET    /projects/{projectId}/changeRequests -> RemoteSimpleChangeRequest list, meta
 *          {permissionsBundle {canViewChangeRequestCost}}
 *   GET    /projects/{projectId}/issues/{issueId}/changeRequests/{changeRequestId} -> RemoteChangeRequest
 *   PATCH  same path {statusSlug: "accepted" | "rejected"} -> the decided change request (owners and
 *          master builders decide; a decided request can't be decided again: 409)
 *   DELETE same path -> the change request, now "deleted" (its author or an owner)
 * A change request belongs to an issue: one is made for each issue created with a "changeRequest"
 * {title, costValue, costCurrency} (ServicesHandler's issues), or by the test hook
 * StubServer.addChangeRequest (as made in the web app). {changeRequestId} is its id or uniqueId.
 */
package no.sylador.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class ChangeRequestsHandler implements Handler {
    private static final java.util.List<String> DECIDERS = Arrays.asList("Owner", "MasterBuilder");

    static final class ChangeRequest {
        final String id;
        final String uniqueId;
        final String issueId;
        final String projectId;
        final String authorId;
        final String title;
        final double costValue;
        final String costCurrency;
        final int daysImpact;
        final String createdAt = Replies.now();
        String updatedAt = createdAt;
        String editorId;
        String status = "pending";

        ChangeRequest(String id, String uniqueId, ServicesHandler.Issue issue, String title, double costValue,
                      String costCurrency, int daysImpact) {
            this.id = id;
            this.uniqueId = uniqueId;
            this.issueId = issue.id;
            this.projectId = issue.projectId;
            this.authorId = issue.authorId;
            this.title = title;
            this.costValue = costValue;
            this.costCurrency = costCurrency;
            this.daysImpact = daysImpact;
        }
    }

    private final ServicesHandler services;
    final Map<String, ChangeRequest> requests = new LinkedHashMap<>();   // by issue id

    ChangeRequestsHandler(ServicesHandler services) {
        this.services = services;
    }

    @Override
    public MockResponse handle(Call c) {
        // Before every request (this handler stands ahead of ProjectsHandler), so that the project
        // answer counts the change requests that issues and chat entries brought.
        fromIssues(c.state);
        if (c.route("GET", "/projects/{projectId}/changeRequests")) {
            State.Project p = ProjectsHandler.memberProject(c, c.user(), c.param("projectId"));
            fromIssues(c.state);
            JsonArray out = new JsonArray();
            for (ChangeRequest r : requests.values()) if (r.projectId.equals(p.id)) out.add(json(c.state, r, false, null, null));
            JsonObject permissions = new JsonObject();
            permissions.addProperty("canViewChangeRequestCost", true);
            JsonObject meta = new JsonObject();
            meta.add("permissionsBundle", permissions);
            return Replies.ok(out, meta);
        }
        String path = "/projects/{projectId}/issues/{issueId}/changeRequests/{changeRequestId}";
        boolean get = c.route("GET", path);
        boolean decide = !get && c.route("PATCH", path);
        if (!get && !decide && !c.route("DELETE", path)) return null;
        State.User me = c.user();
        State.Project p = ProjectsHandler.memberProject(c, me, c.param("projectId"));
        fromIssues(c.state);
        ChangeRequest r = requests.get(c.param("issueId"));
        String id = c.param("changeRequestId");
        if (r == null || !r.projectId.equals(p.id) || !(r.id.equals(id) || r.uniqueId.equals(id))) {
            throw ApiError.notFound("No change request " + id);
        }
        String role = p.roles.get(me.id);
        if (decide) {
            ApiError.Validation v = new ApiError.Validation();
            String slug = Call.string(c.body(), "statusSlug", v);
            if (!"accepted".equals(slug) && !"rejected".equals(slug)) v.fail("statusSlug", "'statusSlug' must be accepted or rejected");
            v.throwIfAny();
            if (!DECIDERS.contains(role)) throw new ApiError(403, ErrorCodes.FORBIDDEN, "You can't decide change requests");
            if (!r.status.equals("pending")) throw new ApiError(409, ErrorCodes.CONFLICT, "The change request is already " + r.status);
            r.status = slug;
        } else if (!get) {
            if (!r.authorId.equals(me.id) && !"Owner".equals(role)) {
                throw new ApiError(403, ErrorCodes.FORBIDDEN, "You can't remove this change request");
            }
            r.status = "deleted";
        }
        if (!get) {
            r.editorId = me.id;
            r.updatedAt = Replies.now();
            counts(c.state, p.id);
        }
        return Replies.ok(json(c.state, r, true, role, me.id), new JsonObject());
    }

    /** A change request for each issue created with one that has none yet. */
    void fromIssues(State state) {
        for (ServicesHandler.Issue issue : services.issues.values()) {
            JsonElement cr = issue.fields.get("changeRequest");
            if (requests.containsKey(issue.id) || cr == null || !cr.isJsonObject()) continue;
            JsonObject o = cr.getAsJsonObject();
            // It runs before every request, so a null or missing value takes its default.
            o.entrySet().removeIf(e -> e.getValue().isJsonNull());
            add(state, issue, o.has("title") ? o.get("title").getAsString() : "",
                    o.has("costValue") ? o.get("costValue").getAsDouble() : 0,
                    o.has("costCurrency") ? o.get("costCurrency").getAsString() : null,
                    o.has("daysImpact") ? o.get("daysImpact").getAsInt() : 0);
        }
    }

    ChangeRequest add(State state, ServicesHandler.Issue issue, String title, double cost, String currency, int days) {
        int number = 1;
        for (ChangeRequest r : requests.values()) if (r.projectId.equals(issue.projectId)) number++;
        ChangeRequest r = new ChangeRequest(state.newId(), "CR-" + number, issue, title, cost, currency, days);
        requests.put(issue.id, r);
        counts(state, issue.projectId);
        return r;
    }

    /** The issue's change request for its chat (the list form for an entry, else the details form), or null. */
    JsonObject forIssue(State state, String issueId, boolean details, String role, String meId) {
        fromIssues(state);
        ChangeRequest r = requests.get(issueId);
        return r == null ? null : json(state, r, details, role, meId);
    }

    /** Keeps the project's changeRequestsDetails (the dashboard card) in step with its requests. */
    private void counts(State state, String projectId) {
        int all = 0;
        int pending = 0;
        for (ChangeRequest r : requests.values()) {
            if (!r.projectId.equals(projectId) || r.status.equals("deleted")) continue;
            all++;
            if (r.status.equals("pending")) pending++;
        }
        JsonObject details = new JsonObject();
        details.addProperty("enabled", true);
        details.addProperty("changeRequestsCount", all);
        details.addProperty("pendingChangeRequestsCount", pending);
        state.projects.get(projectId).fields.add("changeRequestsDetails", details);
    }

    private JsonObject json(State state, ChangeRequest r, boolean details, String role, String meId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("uniqueId", r.uniqueId);
        o.addProperty("issueId", r.issueId);
        o.addProperty("title", r.title);
        o.addProperty("costValue", r.costValue);
        o.addProperty("costCurrency", r.costCurrency);
        o.addProperty("daysImpact", r.daysImpact);
        o.addProperty("status", r.status);
        o.addProperty("createdAt", r.createdAt);
        o.addProperty("updatedAt", r.updatedAt);
        if (!details) return o;
        o.addProperty("createdBy", r.authorId);
        o.addProperty("updatedBy", r.editorId);
        o.add("author", CommentsHandler.simpleUser(state.usersById.get(r.authorId)));
        if (r.editorId != null) o.add("editor", CommentsHandler.simpleUser(state.usersById.get(r.editorId)));
        ServicesHandler.Issue issue = services.issues.get(r.issueId);
        JsonObject related = new JsonObject();
        related.addProperty("id", issue.id);
        related.add("title", issue.fields.get("title"));
        related.addProperty("status", "open");
        o.add("relatedIssue", related);
        JsonObject permissions = new JsonObject();
        permissions.addProperty("canAcceptChangeRequest", DECIDERS.contains(role) && r.status.equals("pending"));
        permissions.addProperty("canRemoveChangeRequest", !r.status.equals("deleted") && (r.authorId.equals(meId) || "Owner".equals(role)));
        permissions.addProperty("canViewChangeRequestCost", true);
        o.add("permissionsBundle", permissions);
        return o;
    }
}
