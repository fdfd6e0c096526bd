/*
 * Stands in for: the project and project-group endpoints of the app's REST backend that the home
 * screen (projects/project_groups*, offline_projects) reaches through
 * domain/data/remote/endpoint/projects/ProjectsApi.kt:
 *   GET   /projectsGroups/{parentGroupId}  (empty id = top level) query grouped, watched,
 *         hideFinished, sortByLastUpdate, search, page, limit ->
 *         Envelope<List<RemoteProjectGroupNode>, RemoteProjectGroupsPaginationMeta>
 *   GET   /projects/offlineAvailable?page&limit -> Envelope<List<RemoteProject>, RemoteOfflineProjectsMeta>
 *   GET   /projects/{uuid}                     -> Envelope<RemoteProject, {"roles": [...]}>
 *         (latestCheckin: the caller's newest check-in in the project)
 *   PATCH /projects/{uuid}/hseRules            the caller accepts the HSE rules (HSERules.accepted)
 *   POST  /projects/{projectId}/geofencing/watching/enable | /disable  the caller's automatic
 *         check-in (isAutoCheckInEnabled) -> Envelope<RemoteProject, {"roles": [...]}>
 *   PATCH /projects/{uuid}/watch | /unwatch    (isWatching / isFavorite of the caller)
 *   PATCH /projects/{projectId}/offlineAvailable/add | /remove
 *   GET   /invitedProjects                     -> Envelope<List<RemoteInvitedProject>, {}>: the
 *         caller's pending invitations (ServicesHandler's table)
 * A user sees the projects they are a member of. The app has no call that creates projects or
 * groups; StubServer.addProjectGroup/addProject are the test hooks that store them.
 */
package no.sylador.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.mockwebserver.MockResponse;

final class ProjectsHandler implements Handler {
    private final ServicesHandler services;

    ProjectsHandler(ServicesHandler services) {
        this.services = services;
    }

    @Override
    public MockResponse handle(Call c) {
        if (c.route("GET", "/projectsGroups")) return listNodes(c, "");
        if (c.route("GET", "/projectsGroups/{parentGroupId}")) return listNodes(c, c.param("parentGroupId"));
        if (c.route("GET", "/projects/offlineAvailable")) return listOffline(c);
        if (c.route("GET", "/invitedProjects")) return invitedProjects(c);
        if (c.route("GET", "/projects/{uuid}")) {
            State.User me = c.user();
            State.Project p = memberProject(c, me, c.param("uuid"));
            JsonObject meta = new JsonObject();
            meta.add("roles", roles(p, me));
            JsonObject project = projectJson(c.state, p, me);
            project.add("latestCheckin", services.latest(c.state, me.id, p.id));
            return Replies.ok(project, meta);
        }
        if (c.route("PATCH", "/projects/{uuid}/hseRules")) {
            State.User me = c.user();
            memberProject(c, me, c.param("uuid")).hseAccepted.add(me.id);
            return Replies.noContent();
        }
        if (c.route("POST", "/projects/{projectId}/geofencing/watching/enable")) return autoCheckIn(c, true);
        if (c.route("POST", "/projects/{projectId}/geofencing/watching/disable")) return autoCheckIn(c, false);
        if (c.route("PATCH", "/projects/{uuid}/watch")) return toggle(c, "uuid", true, false);
        if (c.route("PATCH", "/projects/{uuid}/unwatch")) return toggle(c, "uuid", false, false);
        if (c.route("PATCH", "/projects/{projectId}/offlineAvailable/add")) return toggle(c, "projectId", true, true);
        if (c.route("PATCH", "/projects/{projectId}/offlineAvailable/remove")) return toggle(c, "projectId", false, true);
        return null;
    }

    /** Switches the caller's automatic check-in in the project; answers the project. */
    private MockResponse autoCheckIn(Call c, boolean on) {
        State.User me = c.user();
        State.Project p = memberProject(c, me, c.param("projectId"));
        if (on) p.autoCheckIn.add(me.id);
        else p.autoCheckIn.remove(me.id);
        JsonObject meta = new JsonObject();
        meta.add("roles", roles(p, me));
        return Replies.ok(projectJson(c.state, p, me), meta);
    }

    /** The caller's pending invitations (by e-mail), as RemoteInvitedProject reads them. */
    private MockResponse invitedProjects(Call c) {
        State.User me = c.user();
        JsonArray data = new JsonArray();
        for (ServicesHandler.Invitation i : services.invitations.values()) {
            State.Project p = c.state.projects.get(i.projectId);
            if (p == null || !i.email.equalsIgnoreCase(me.username)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty("name", p.name());
            o.addProperty("confirmationKey", i.key);
            o.addProperty("cancellationId", i.id);
            if (p.fields.has("company")) o.add("company", p.fields.get("company"));
            data.add(o);
        }
        return Replies.ok(data, new JsonObject());
    }

    /** The project when the caller is a member: 404 when unknown, 403 when not a member. */
    static State.Project memberProject(Call c, State.User me, String id) {
        State.Project p = c.state.projects.get(id);
        if (p == null) throw ApiError.notFound("No project " + id);
        if (!p.roles.containsKey(me.id)) throw new ApiError(403, ErrorCodes.FORBIDDEN, "You are not a member of this project");
        return p;
    }

    private MockResponse toggle(Call c, String param, boolean on, boolean offline) {
        State.User me = c.user();
        State.Project p = memberProject(c, me, c.param(param));
        java.util.Set<String> set = offline ? p.offline : p.watchers;
        if (on) set.add(me.id);
        else set.remove(me.id);
        return Replies.noContent();
    }

    private MockResponse listNodes(Call c, String parentId) {
        State.User me = c.user();
        if (!parentId.isEmpty() && !c.state.groups.containsKey(parentId)) {
            throw ApiError.notFound("No project group " + parentId);
        }
        ApiError.Validation v = new ApiError.Validation();
        boolean grouped = c.boolQuery("grouped", true, v);
        boolean watched = c.boolQuery("watched", false, v);
        boolean hideFinished = c.boolQuery("hideFinished", false, v);
        boolean byLastUpdate = c.boolQuery("sortByLastUpdate", false, v);
        v.throwIfAny();
        String search = c.query("search") == null ? "" : c.query("search").trim().toLowerCase(Locale.ROOT);

        List<State.Project> mine = new ArrayList<>();
        List<State.Project> matching = new ArrayList<>();
        for (State.Project p : c.state.projects.values()) {
            if (!p.roles.containsKey(me.id)) continue;
            mine.add(p);
            if (watched && !p.watchers.contains(me.id)) continue;
            if (hideFinished && p.finished()) continue;
            if (!search.isEmpty() && !p.name().toLowerCase(Locale.ROOT).contains(search)) continue;
            if (c.state.isWithin(p.groupId, parentId)) matching.add(p);
        }
        Comparator<State.Project> order = byLastUpdate
                ? Comparator.comparing((State.Project p) -> p.updatedAt).reversed()
                : Comparator.comparing((State.Project p) -> p.name().toLowerCase(Locale.ROOT));
        matching.sort(order);

        List<JsonElement> items = new ArrayList<>();
        String parentOrNull = parentId.isEmpty() ? null : parentId;
        if (grouped) {
            List<State.Group> children = new ArrayList<>();
            for (State.Group g : c.state.groups.values()) {
                if (Objects.equals(g.parentId, parentOrNull)) children.add(g);
            }
            children.sort(Comparator.comparing((State.Group g) -> g.name.toLowerCase(Locale.ROOT)));
            for (State.Group g : children) {
                List<State.Project> inside = new ArrayList<>();
                for (State.Project p : matching) if (c.state.isWithin(p.groupId, g.id)) inside.add(p);
                if (!inside.isEmpty()) items.add(groupNode(g, inside, me));
            }
            for (State.Project p : matching) {
                if (Objects.equals(p.groupId, parentOrNull)) items.add(projectNode(p, me));
            }
        } else {
            for (State.Project p : matching) items.add(projectNode(p, me));
        }

        JsonArray data = new JsonArray();
        JsonObject meta = Replies.page(c, items, data);
        int open = 0;
        int overdue = 0;
        for (State.Project p : mine) {
            open += p.counter(me.id, "openTasksCount");
            overdue += p.counter(me.id, "overdueTasksCount");
        }
        meta.addProperty("openTasksCount", open);
        meta.addProperty("overdueTasksCount", overdue);
        meta.addProperty("hasAnyProjects", !mine.isEmpty());
        return Replies.ok(data, meta);
    }

    private MockResponse listOffline(Call c) {
        State.User me = c.user();
        List<State.Project> offline = new ArrayList<>();
        for (State.Project p : c.state.projects.values()) {
            if (p.roles.containsKey(me.id) && p.offline.contains(me.id)) offline.add(p);
        }
        offline.sort(Comparator.comparing((State.Project p) -> p.name().toLowerCase(Locale.ROOT)));
        List<JsonElement> items = new ArrayList<>();
        for (State.Project p : offline) items.add(projectJson(c.state, p, me));
        JsonArray data = new JsonArray();
        JsonObject meta = Replies.page(c, items, data);
        JsonArray projectsRoles = new JsonArray();
        for (JsonElement e : data) {
            State.Project p = c.state.projects.get(e.getAsJsonObject().get("id").getAsString());
            JsonObject r = new JsonObject();
            r.addProperty("projectId", p.id);
            r.add("roles", roles(p, me));
            projectsRoles.add(r);
        }
        meta.add("projectsRoles", projectsRoles);
        return Replies.ok(data, meta);
    }

    private static JsonArray roles(State.Project p, State.User me) {
        JsonArray roles = new JsonArray();
        roles.add(p.roles.get(me.id));
        return roles;
    }

    /** A project as RemoteProject reads it, with the caller's flags and counters. */
    static JsonObject projectJson(State state, State.Project p, State.User me) {
        JsonObject o = p.fields.deepCopy();
        o.addProperty("id", p.id);
        o.addProperty("isWatching", p.watchers.contains(me.id));
        o.addProperty("isFavorite", p.watchers.contains(me.id));
        o.addProperty("isOfflineAvailable", p.offline.contains(me.id));
        o.addProperty("isAutoCheckInEnabled", p.autoCheckIn.contains(me.id));
        if (o.has("HSERules") && o.get("HSERules").isJsonObject()) {
            o.getAsJsonObject("HSERules").addProperty("accepted", p.hseAccepted.contains(me.id));
        }
        for (String counter : State.COUNTERS) {
            if (!counter.equals("overdueChecklistItemsCount")) o.addProperty(counter, p.counter(me.id, counter));
        }
        String role = p.roles.get(me.id);
        boolean manager = java.util.Arrays.asList("Owner", "MasterBuilder", "Supervisor", "OrganizationAdmin").contains(role);
        JsonObject permissions = new JsonObject();
        permissions.addProperty("canViewMembers", !"Spectator".equals(role));
        permissions.addProperty("canManageMembers", manager);
        permissions.addProperty("canEditProjectSettings", manager);
        permissions.addProperty("canAddProjectToOfflineAvailable", true);
        permissions.addProperty("canRemoveProjectFromOfflineAvailable", true);
        if (p.fields.has("permissionsBundle")) { // flags the web app set (test hook setProjectField): canViewForms, canViewReports, ...
            for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : p.fields.getAsJsonObject("permissionsBundle").entrySet()) permissions.add(e.getKey(), e.getValue());
        }
        o.add("permissionsBundle", permissions);
        // The Catenda integration the web app switched on (project field integrations.catenda.isEnabled):
        // its models are then open to every member, which the app reads from the integration's own bundle.
        JsonObject catenda = o.has("integrations") ? o.getAsJsonObject("integrations").getAsJsonObject("catenda") : null;
        if (catenda != null) {
            JsonObject view = new JsonObject();
            view.addProperty("canView", catenda.has("isEnabled") && catenda.get("isEnabled").getAsBoolean());
            catenda.add("permissionsBundle", view);
        }
        State.Group g = p.groupId == null ? null : state.groups.get(p.groupId);
        if (g != null) {
            JsonObject group = new JsonObject();
            group.addProperty("id", g.id);
            group.addProperty("name", g.name);
            if (g.parentId != null) group.addProperty("parentId", g.parentId);
            o.add("projectGroup", group);
        }
        return o;
    }

    /** A project as RemoteProjectGroupNode reads it. */
    private static JsonObject projectNode(State.Project p, State.User me) {
        JsonObject n = new JsonObject();
        n.addProperty("id", p.id);
        n.addProperty("name", p.name());
        n.addProperty("isProject", true);
        n.addProperty("isGroup", false);
        n.addProperty("isFinished", p.finished());
        n.addProperty("isFavorite", p.watchers.contains(me.id));
        n.addProperty("isOfflineAvailable", p.offline.contains(me.id));
        for (String key : new String[]{"progress", "company", "type"}) {
            if (p.fields.has(key)) n.add(key, p.fields.get(key));
        }
        n.addProperty("checklistsEnabled", enabled(p.fields, "checklistsDetails"));
        n.addProperty("checkinsEnabled", enabled(p.fields, "checkinDetails"));
        for (String counter : State.COUNTERS) n.addProperty(counter, p.counter(me.id, counter));
        return n;
    }

    /** A group as RemoteProjectGroupNode reads it; figures are summed over its shown projects. */
    private static JsonObject groupNode(State.Group g, List<State.Project> inside, State.User me) {
        JsonObject n = new JsonObject();
        n.addProperty("id", g.id);
        n.addProperty("name", g.name);
        n.addProperty("isProject", false);
        n.addProperty("isGroup", true);
        n.addProperty("projectsCount", inside.size());
        boolean allFinished = true;
        double progress = 0;
        int withProgress = 0;
        for (State.Project p : inside) {
            allFinished &= p.finished();
            if (p.fields.has("progress")) {
                progress += p.fields.get("progress").getAsDouble();
                withProgress++;
            }
        }
        n.addProperty("isFinished", allFinished);
        if (withProgress > 0) n.addProperty("progress", progress / withProgress);
        for (String counter : State.COUNTERS) {
            int sum = 0;
            for (State.Project p : inside) sum += p.counter(me.id, counter);
            n.addProperty(counter, sum);
        }
        return n;
    }

    private static boolean enabled(JsonObject fields, String key) {
        JsonElement e = fields.get(key);
        return e != null && e.isJsonObject() && e.getAsJsonObject().has("enabled")
                && e.getAsJsonObject().get("enabled").getAsBoolean();
    }
}
