/*
 * Stands in for: the form endpoints of the app's REST backend, as the form screens
 * (presentation/forms, form_viewer, form_versions) reach them through documents/remote/DocumentsApi:
 *   GET    /projects/{projectId}/forms/templates/all?page&limit&search   -> the project's form
 *          templates (id, formTemplateKey, name, instancesCount, origin, status, permissionsBundle)
 *   GET    /projects/{projectId}/forms/templates?page&limit&search       -> the same as {id, name}
 *   GET    /projects/{projectId}/forms/templates/{formTemplateId}/instances?search&page&limit
 *          -> the template's form instances, newest first (meta: pagination, permissionsBundle.canCreateForms)
 *   POST   /projects/{projectId}/forms {name, formTemplateId} -> 201 {formId, webURLEditMode}
 *   PATCH  /projects/{projectId}/forms/{formId} {name} -> the renamed instance (a new revision)
 *   DELETE /projects/{projectId}/forms/{formId} -> 204 (author only)
 *   GET    /projects/{projectId}/forms/{formId}/history -> the instance's revisions, newest first
 *   GET    /projects/{projectId}/forms/{formId}/images?page&limit -> its images (none stored: empty pages)
 * Templates are made in the web app (test hook StubServer.addFormTemplate). Spectators may not
 * create forms. The web form URLs point at this server (/forms-web/...), which the WebView loads.
 */
package no.sylador.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class FormsHandler implements Handler {
    static final class Template {
        final String id;
        final String key;
        final String projectId;
        final String name;

        Template(String id, String key, String projectId, String name) {
            this.id = id;
            this.key = key;
            this.projectId = projectId;
            this.name = name;
        }
    }

    static final class Revision {
        final String id;
        final int number;
        final String eventType;
        final String authorId;
        final String createdAt = Replies.now();

        Revision(String id, int number, String eventType, String authorId) {
            this.id = id;
            this.number = number;
            this.eventType = eventType;
            this.authorId = authorId;
        }
    }

    static final class Instance {
        final String id;
        final Template template;
        final String authorId;
        final String createdAt = Replies.now();
        String name;
        final List<Revision> revisions = new ArrayList<>();

        Instance(String id, Template template, String authorId) {
            this.id = id;
            this.template = template;
            this.authorId = authorId;
        }
    }

    final Map<String, Template> templates = new LinkedHashMap<>();
    final Map<String, Instance> instances = new LinkedHashMap<>();

    @Override
    public MockResponse handle(Call c) {
        if (c.route("GET", "/projects/{projectId}/forms/templates/all")) return templates(c, true);
        if (c.route("GET", "/projects/{projectId}/forms/templates")) return templates(c, false);
        if (c.route("GET", "/projects/{projectId}/forms/templates/{formTemplateId}/instances")) return instances(c);
        if (c.route("POST", "/projects/{projectId}/forms")) return create(c);
        if (c.route("PATCH", "/projects/{projectId}/forms/{formId}")) {
            State.User me = c.user();
            Instance i = find(c, me);
            ApiError.Validation v = new ApiError.Validation();
            String name = Call.string(c.body(), "name", v);
            if (name == null || name.trim().isEmpty()) v.fail("name", "'name' is required");
            v.throwIfAny();
            i.name = name;
            i.revisions.add(new Revision(c.state.newId(), i.revisions.size() + 1, "form_revision_created", me.id));
            JsonObject o = new JsonObject();
            o.addProperty("id", i.id);
            o.addProperty("name", i.name);
            o.addProperty("recentRevision", i.revisions.size());
            o.addProperty("formTemplateId", i.template.id);
            o.addProperty("recentRevisionId", i.revisions.get(i.revisions.size() - 1).id);
            return Replies.ok(o, new JsonObject());
        }
        if (c.route("DELETE", "/projects/{projectId}/forms/{formId}")) {
            State.User me = c.user();
            Instance i = find(c, me);
            if (!i.authorId.equals(me.id)) throw new ApiError(403, ErrorCodes.FORBIDDEN, "Only the author may delete a form");
            instances.remove(i.id);
            return Replies.noContent();
        }
        if (c.route("GET", "/projects/{projectId}/forms/{formId}/history")) {
            Instance i = find(c, c.user());
            JsonArray data = new JsonArray();
            for (int n = i.revisions.size() - 1; n >= 0; n--) {
                Revision r = i.revisions.get(n);
                JsonObject o = new JsonObject();
                o.addProperty("formId", i.id);
                o.addProperty("formRevisionId", r.id);
                o.addProperty("createdAt", r.createdAt);
                o.addProperty("revision", r.number);
                o.addProperty("eventType", r.eventType);
                o.add("author", TasksHandler.user(c.state, r.authorId));
                data.add(o);
            }
            return Replies.ok(data, new JsonObject());
        }
        if (c.route("GET", "/projects/{projectId}/forms/{formId}/images")) {
            find(c, c.user());
            JsonArray data = new JsonArray();
            return Replies.ok(data, Replies.page(c, new ArrayList<JsonObject>(), data));
        }
        return null;
    }

    private static boolean canCreate(State.Project p, State.User me) {
        return !"Spectator".equals(p.roles.get(me.id));
    }

    private Instance find(Call c, State.User me) {
        ProjectsHandler.memberProject(c, me, c.param("projectId"));
        Instance i = instances.get(c.param("formId"));
        if (i == null || !i.template.projectId.equals(c.param("projectId"))) throw ApiError.notFound("No form " + c.param("formId"));
        return i;
    }

    private static String search(Call c) {
        return c.query("search") == null ? "" : c.query("search").trim().toLowerCase(Locale.ROOT);
    }

    private MockResponse templates(Call c, boolean full) {
        State.User me = c.user();
        State.Project p = ProjectsHandler.memberProject(c, me, c.param("projectId"));
        String search = search(c);
        List<JsonObject> items = new ArrayList<>();
        for (Template t : templates.values()) {
            if (!t.projectId.equals(p.id) || !t.name.toLowerCase(Locale.ROOT).contains(search)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", t.id);
            o.addProperty("name", t.name);
            if (full) {
                int count = 0;
                for (Instance i : instances.values()) if (i.template == t) count++;
                o.addProperty("formTemplateKey", t.key);
                o.addProperty("instancesCount", count);
                o.addProperty("origin", "organization");
                o.addProperty("status", "published");
                JsonObject perms = new JsonObject();
                perms.addProperty("canCreateForms", canCreate(p, me));
                o.add("permissionsBundle", perms);
            }
            items.add(o);
        }
        JsonArray data = new JsonArray();
        return Replies.ok(data, Replies.page(c, items, data));
    }

    private MockResponse instances(Call c) {
        State.User me = c.user();
        State.Project p = ProjectsHandler.memberProject(c, me, c.param("projectId"));
        Template t = templates.get(c.param("formTemplateId"));
        if (t == null || !t.projectId.equals(p.id)) throw ApiError.notFound("No form template " + c.param("formTemplateId"));
        String search = search(c);
        List<JsonObject> items = new ArrayList<>();
        List<Instance> all = new ArrayList<>(instances.values());
        for (int n = all.size() - 1; n >= 0; n--) {
            Instance i = all.get(n);
            if (i.template != t || !i.name.toLowerCase(Locale.ROOT).contains(search)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", i.id);
            o.addProperty("name", i.name);
            State.User author = c.state.usersById.get(i.authorId);
            String first = author.profile.has("firstName") ? author.profile.get("firstName").getAsString() : "";
            String last = author.profile.has("lastName") ? author.profile.get("lastName").getAsString() : "";
            o.addProperty("author", (first + " " + last).trim().isEmpty() ? author.username : (first + " " + last).trim());
            JsonObject perms = new JsonObject();
            perms.addProperty("canEdit", canCreate(p, me));
            perms.addProperty("canRemove", i.authorId.equals(me.id));
            o.add("permissionsBundle", perms);
            o.addProperty("recentRevision", i.revisions.size());
            o.addProperty("createdAt", i.createdAt);
            o.addProperty("updatedAt", i.revisions.get(i.revisions.size() - 1).createdAt);
            o.addProperty("webURLEditMode", url(c, i, "edit"));
            o.addProperty("webURLPreviewMode", url(c, i, "preview"));
            o.addProperty("isSubmitted", false);
            o.addProperty("submissionFailed", false);
            items.add(o);
        }
        JsonArray data = new JsonArray();
        JsonObject meta = Replies.page(c, items, data);
        JsonObject perms = new JsonObject();
        perms.addProperty("canCreateForms", canCreate(p, me));
        meta.add("permissionsBundle", perms);
        return Replies.ok(data, meta);
    }

    private MockResponse create(Call c) {
        State.User me = c.user();
        State.Project p = ProjectsHandler.memberProject(c, me, c.param("projectId"));
        ApiError.Validation v = new ApiError.Validation();
        String name = Call.string(c.body(), "name", v);
        String templateId = Call.string(c.body(), "formTemplateId", v);
        if (name == null || name.trim().isEmpty()) v.fail("name", "'name' is required");
        Template t = templateId == null ? null : templates.get(templateId);
        if (t == null || !t.projectId.equals(p.id)) v.fail("formTemplateId", "'formTemplateId' must name a template of the project");
        v.throwIfAny();
        if (!canCreate(p, me)) throw new ApiError(403, ErrorCodes.FORBIDDEN, "Spectators may not create forms");
        Instance i = new Instance(c.state.newId(), t, me.id);
        i.name = name;
        i.revisions.add(new Revision(c.state.newId(), 1, "form_instance_created", me.id));
        instances.put(i.id, i);
        JsonObject o = new JsonObject();
        o.addProperty("formId", i.id);
        o.addProperty("webURLEditMode", url(c, i, "edit"));
        return Replies.created(o);
    }

    private static String url(Call c, Instance i, String mode) {
        return "http://" + c.header("Host") + "/forms-web/" + i.id + "?mode=" + mode;
    }
}
