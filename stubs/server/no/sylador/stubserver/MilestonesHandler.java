/*
 * Stands in for: the milestone endpoints of the app's REST backend, as MilestonesRemoteApi
 * (api/milestones/MilestonesApi.kt) calls them:
 *   GET    /projects/{projectId}/milestones                 -> the project's milestones (RemoteSimpleMilestone)
 *   GET    /projects/{projectId}/milestones/{milestoneId}   -> RemoteMilestone with its images
 *   PATCH  /projects/{projectId}/milestones/{milestoneId} {status, message} -> RemoteMilestone;
 *          "complete" records who completed it and when, "incomplete" clears that; a message not
 *          sent stays
 *   DELETE /projects/{projectId}/milestones/{milestoneId}/images/{fileKey} -> 204
 * A photo uploaded for a milestone (POST /files/sas with milestoneInProjectId, ServicesHandler) is
 * one of its images once its upload status is "uploaded" ({key, url, extension, status, author}).
 * A single milestone carries the caller's permissionsBundle (complete, undo, add a file, ignore),
 * from the caller's role in the project.
 * Milestones are made in the web app (test hook StubServer.addMilestone); the project's
 * milestonesDetails counts follow them.
 */
package no.sylador.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class MilestonesHandler implements Handler {

    static final class Milestone {
        final String id;
        final String projectId;
        final String name;
        String status = "incomplete";
        String message;
        String completedBy;
        String completedAt;
        final List<String> imageKeys = new ArrayList<>();

        Milestone(String id, String projectId, String name) {
            this.id = id;
            this.projectId = projectId;
            this.name = name;
        }
    }

    final Map<String, Milestone> milestones = new LinkedHashMap<>();
    private final ServicesHandler services;

    MilestonesHandler(ServicesHandler services) {
        this.services = services;
    }

    @Override
    public MockResponse handle(Call c) {
        if (c.route("GET", "/projects/{projectId}/milestones")) {
            State.Project p = ProjectsHandler.memberProject(c, c.user(), c.param("projectId"));
            JsonArray out = new JsonArray();
            for (Milestone m : milestones.values()) if (m.projectId.equals(p.id)) out.add(json(c, m, false));
            return Replies.ok(out, new JsonObject());
        }
        if (c.route("GET", "/projects/{projectId}/milestones/{milestoneId}")) {
            Milestone m = milestone(c);
            return Replies.ok(permissions(c, m, json(c, m, true)), new JsonObject());
        }
        if (c.route("PATCH", "/projects/{projectId}/milestones/{milestoneId}")) {
            Milestone m = milestone(c);
            ApiError.Validation v = new ApiError.Validation();
            String status = Call.string(c.body(), "status", v);
            String message = Call.string(c.body(), "message", v);
            if (status == null || !java.util.Arrays.asList("incomplete", "complete", "ignored").contains(status)) {
                v.fail("status", "'status' must be incomplete, complete or ignored");
            }
            v.throwIfAny();
            m.status = status;
            if (c.body().has("message")) m.message = message;   // what the PATCH doesn't send stays
            m.completedBy = status.equals("complete") ? c.user().id : null;
            m.completedAt = status.equals("complete") ? Replies.now() : null;
            counts(c.state, m.projectId);
            return Replies.ok(permissions(c, m, json(c, m, true)), new JsonObject());
        }
        if (c.route("DELETE", "/projects/{projectId}/milestones/{milestoneId}/images/{fileKey}")) {
            if (!milestone(c).imageKeys.remove(c.param("fileKey"))) throw ApiError.notFound("No image " + c.param("fileKey"));
            return Replies.noContent();
        }
        return null;
    }

    /** Keeps the project's milestonesDetails (the dashboard card) in step with its milestones. */
    void counts(State state, String projectId) {
        int complete = 0;
        int total = 0;
        for (Milestone m : milestones.values()) {
            if (!m.projectId.equals(projectId)) continue;
            total++;
            if (m.status.equals("complete")) complete++;
        }
        JsonObject details = new JsonObject();
        details.addProperty("enabled", true);
        details.addProperty("completeMilestonesCount", complete);
        details.addProperty("totalMilestonesCount", total);
        state.projects.get(projectId).fields.add("milestonesDetails", details);
    }

    private Milestone milestone(Call c) {
        State.Project p = ProjectsHandler.memberProject(c, c.user(), c.param("projectId"));
        Milestone m = milestones.get(c.param("milestoneId"));
        if (m == null || !m.projectId.equals(p.id)) throw ApiError.notFound("No milestone " + c.param("milestoneId"));
        for (ServicesHandler.FileSlot f : services.files.values()) {
            if (m.id.equals(f.milestoneId) && "uploaded".equals(f.status)) {
                m.imageKeys.add(f.key);
                f.milestoneId = null;
            }
        }
        return m;
    }

    /** What the caller's role in the project allows with the milestone, added to [o] as its permissionsBundle. */
    private static JsonObject permissions(Call c, Milestone m, JsonObject o) {
        String role = c.state.projects.get(m.projectId).roles.get(c.user().id);
        boolean manager = java.util.Arrays.asList("Owner", "MasterBuilder", "Supervisor").contains(role);
        JsonObject p = new JsonObject();
        p.addProperty("canCompleteMilestone", manager || java.util.Arrays.asList("Contributor", "Supplier", "Client").contains(role));
        p.addProperty("canUndoMilestone", manager);
        p.addProperty("canAddFile", !"Spectator".equals(role));
        p.addProperty("canDisableOrEnableMilestone", ("MasterBuilder".equals(role) || "Supervisor".equals(role)) && !m.status.equals("complete"));
        o.add("permissionsBundle", p);
        return o;
    }

    private JsonObject json(Call c, Milestone m, boolean details) {
        State state = c.state;
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("name", m.name);
        o.addProperty("status", m.status);
        o.addProperty("message", m.message);
        if (m.completedBy != null) o.add("completedBy", CommentsHandler.simpleUser(state.usersById.get(m.completedBy)));
        o.addProperty("completedAt", m.completedAt);
        if (details) {
            JsonArray images = new JsonArray();
            for (String key : m.imageKeys) {
                JsonObject i = new JsonObject();
                i.addProperty("key", key);
                for (ServicesHandler.FileSlot f : services.files.values()) {
                    if (!f.key.equals(key)) continue;   // the photo's file: where to fetch it, and who took it
                    i.addProperty("url", c.request.getRequestUrl().newBuilder().encodedPath("/files/" + f.id + "/content").query(null).build().toString());
                    i.addProperty("extension", f.extension);
                    i.addProperty("status", "uploaded");
                    if (f.uploaderId != null) i.add("author", CommentsHandler.simpleUser(state.usersById.get(f.uploaderId)));
                }
                images.add(i);
            }
            o.add("images", images);
        }
        return o;
    }
}
