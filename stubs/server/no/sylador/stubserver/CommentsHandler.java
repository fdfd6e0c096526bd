/*
 * Stands in for: the comment endpoints of the app's REST backend, as CommentsApi
 * (comments/remote/CommentsApi.kt) calls them, for a checklist node or a task of a project:
 *   GET    /projects/{projectId}/checklists/{checklistNodeId}/comments?page&limit -> the comments, oldest
 *          first, paged; meta {pagination, permissionsBundle {canViewCommentsModule, canCreateComments}}
 *   POST   /projects/{projectId}/checklists/{checklistNodeId}/comments {comment} -> 201 the comment
 *   PATCH  /projects/{projectId}/checklists/{checklistNodeId}/comments/{commentId} {comment} -> the comment
 *   DELETE /projects/{projectId}/checklists/{checklistNodeId}/comments/{commentId} -> 204
 *   and the same four under /projects/{projectId}/tasks/{taskId}/comments.
 * Project members comment; only the author may update or remove a comment. A task's comment texts
 * are kept in step in TasksHandler's task (its test hook reads them there).
 */
package no.sylador.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

final class CommentsHandler implements Handler {

    static final class Comment {
        final String id;
        final String resource;   // "checklists/{id}" or "tasks/{id}"
        final String authorId;
        final String createdAt = Replies.now();
        String text;

        Comment(String id, String resource, String authorId, String text) {
            this.id = id;
            this.resource = resource;
            this.authorId = authorId;
            this.text = text;
        }
    }

    final List<Comment> comments = new ArrayList<>();
    private final TasksHandler tasks;

    CommentsHandler(TasksHandler tasks) {
        this.tasks = tasks;
    }

    @Override
    public MockResponse handle(Call c) {
        for (String type : new String[] {"checklists", "tasks"}) {
            String base = "/projects/{projectId}/" + type + "/{resourceId}/comments";
            if (c.route("GET", base)) {
                State.User me = c.user();
                ProjectsHandler.memberProject(c, me, c.param("projectId"));
                List<JsonElement> items = new ArrayList<>();
                for (Comment m : comments) if (m.resource.equals(resource(c, type))) items.add(json(c.state, m, me));
                JsonArray out = new JsonArray();
                JsonObject meta = Replies.page(c, items, out);
                JsonObject permissions = new JsonObject();
                permissions.addProperty("canViewCommentsModule", true);
                permissions.addProperty("canCreateComments", true);
                meta.add("permissionsBundle", permissions);
                return Replies.ok(out, meta);
            }
            if (c.route("POST", base)) {
                State.User me = c.user();
                ProjectsHandler.memberProject(c, me, c.param("projectId"));
                List<String> texts = type.equals("tasks") ? task(c).comments : new ArrayList<>();
                Comment m = new Comment(c.state.newId(), resource(c, type), me.id, text(c));
                comments.add(m);
                texts.add(m.text);
                return Replies.created(json(c.state, m, me));
            }
            boolean update = c.route("PATCH", base + "/{commentId}");
            if (update || c.route("DELETE", base + "/{commentId}")) {
                State.User me = c.user();
                ProjectsHandler.memberProject(c, me, c.param("projectId"));
                Comment m = null;
                for (Comment each : comments) {
                    if (each.id.equals(c.param("commentId")) && each.resource.equals(resource(c, type))) m = each;
                }
                if (m == null) throw ApiError.notFound("No comment " + c.param("commentId"));
                if (!m.authorId.equals(me.id)) throw new ApiError(403, ErrorCodes.FORBIDDEN, "Only the author may change a comment");
                List<String> texts = type.equals("tasks") ? task(c).comments : new ArrayList<>();
                int at = texts.indexOf(m.text);
                if (!update) {
                    comments.remove(m);
                    if (at >= 0) texts.remove(at);
                    return Replies.noContent();
                }
                m.text = text(c);
                if (at >= 0) texts.set(at, m.text);
                return Replies.ok(json(c.state, m, me), new JsonObject());
            }
        }
        return null;
    }

    private TasksHandler.Task task(Call c) {
        TasksHandler.Task t = tasks.tasks.get(c.param("resourceId"));
        if (t == null) throw ApiError.notFound("No task " + c.param("resourceId"));
        return t;
    }

    private static String resource(Call c, String type) {
        return type + "/" + c.param("resourceId");
    }

    private static String text(Call c) {
        ApiError.Validation v = new ApiError.Validation();
        String text = Call.string(c.body(), "comment", v);
        if (text == null || text.trim().isEmpty()) v.fail("comment", "'comment' is required");
        v.throwIfAny();
        return text;
    }

    private static JsonObject json(State state, Comment m, State.User me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("comment", m.text);
        o.addProperty("createdAt", m.createdAt);
        o.add("author", simpleUser(state.usersById.get(m.authorId)));
        JsonObject permissions = new JsonObject();
        permissions.addProperty("canUpdate", m.authorId.equals(me.id));
        permissions.addProperty("canRemove", m.authorId.equals(me.id));
        o.add("permissionsBundle", permissions);
        return o;
    }

    /** A user as RemoteSimpleUser / RemoteSimpleChatUser read it. */
    static JsonObject simpleUser(State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("username", u.username);
        o.add("firstName", u.profile.get("firstName"));
        o.add("lastName", u.profile.get("lastName"));
        o.addProperty("archived", false);
        return o;
    }
}
