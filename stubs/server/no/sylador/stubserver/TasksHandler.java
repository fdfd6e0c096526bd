/*
 * Stands in for: the task endpoints of the app's REST backend, as the task screens
 * (presentation/task: tasks list, create task, edit task) reach them through api/tasks/TasksApi
 * and the task comments of comments/remote/CommentsApi:
 *   GET    /tasks?page&limit&search&projectId&issueId&selectedTaskId&otherThanMine&assignedUserId&assignedByUserId
 *          -> Envelope<List<RemoteTask>, RemoteTasksMeta> (tasks of the caller's projects; without
 *          projectId only those assigned to or by the caller; issueId matches the task's resource
 *          id; meta: taskCounters, pagination, permissionsBundle.canAddTask)
 *   POST   /tasks {description, comment, dueDate, projectId, assigneeId, resource{id,type}} -> 201 task
 *   GET    /tasks/{taskId} -> task
 *   PATCH  /tasks/{taskId} {description, comment, assigneeId, dueDate} -> task (author or assignee)
 *   PATCH  /tasks/{taskId}/status {status, comment} -> task, meta {openTasksCount, overdueTasksCount};
 *          409 for a change the task's status doesn't allow
 *   DELETE /tasks/{taskId} -> 204 (author only)
 *   GET    /tasks/{taskId}/images?page&limit -> the task's images (none are stored: empty pages)
 *   GET    /projectMembers/{projectId}/{resourceType}/{resourceId}?referer&page&limit&search
 *          -> the members an assignee may be picked from (the assignee picker): the project's
 *          members by name, with their roles; Spectators can't be assigned (permissionsBundle.canAssign)
 *   GET    /projects/{projectId}/tags?search&top -> [{tag, counter}]: the #tags written in the
 *          project's issue titles and descriptions and task descriptions (the #tag autocomplete),
 *          most used first, those starting with search (without '#'), at most top
 * A task's comments are served by CommentsHandler, which keeps their texts in Task.comments.
 * Statuses: open, inProgress, complete, rejected. A task is overdue when open or in progress past
 * its due date. Each task's permissionsBundle follows the caller (author / assignee) and its status.
 */
package no.sylador.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class TasksHandler implements Handler {
    static final List<String> STATUSES = Arrays.asList("open", "inProgress", "complete", "rejected");

    static final class Task {
        final String id;
        final String projectId;
        final String authorId;
        String assigneeId;
        String description;
        String comment;
        String dueDate;
        String status = "open";
        String resourceId;
        String resourceType;
        final String createdAt = Replies.now();
        String updatedAt = createdAt;
        final List<String> comments = new ArrayList<>();

        Task(String id, String projectId, String authorId) {
            this.id = id;
            this.projectId = projectId;
            this.authorId = authorId;
        }
    }

    final Map<String, Task> tasks = new LinkedHashMap<>();
    private final ServicesHandler services;

    TasksHandler(ServicesHandler services) {
        this.services = services;
    }

    @Override
    public MockResponse handle(Call c) {
        if (c.route("GET", "/tasks")) return list(c);
        if (c.route("POST", "/tasks")) return create(c);
        if (c.route("GET", "/tasks/{taskId}")) {
            State.User me = c.user();
            return Replies.ok(json(c.state, find(c, me), me), new JsonObject());
        }
        if (c.route("PATCH", "/tasks/{taskId}")) return update(c);
        if (c.route("PATCH", "/tasks/{taskId}/status")) return status(c);
        if (c.route("DELETE", "/tasks/{taskId}")) {
            State.User me = c.user();
            Task t = find(c, me);
            if (!t.authorId.equals(me.id)) throw new ApiError(403, ErrorCodes.FORBIDDEN, "Only the author may delete a task");
            tasks.remove(t.id);
            return Replies.noContent();
        }
        if (c.route("GET", "/tasks/{taskId}/images")) {
            find(c, c.user());
            JsonArray data = new JsonArray();
            return Replies.ok(data, Replies.page(c, new ArrayList<JsonObject>(), data));
        }
        if (c.route("GET", "/projectMembers/{projectId}/{resourceType}/{resourceId}")) return members(c);
        if (c.route("GET", "/projects/{projectId}/tags")) return tags(c);
        return null;
    }

    private MockResponse tags(Call c) {
        State.Project p = ProjectsHandler.memberProject(c, c.user(), c.param("projectId"));
        ApiError.Validation v = new ApiError.Validation();
        int top = c.intQuery("top", Integer.MAX_VALUE, v);
        v.throwIfAny();
        String search = c.query("search") == null ? "" : c.query("search").trim().replaceFirst("^#", "").toLowerCase(Locale.ROOT);
        List<String> texts = new ArrayList<>();
        for (ServicesHandler.Issue i : services.issues.values()) {
            if (!i.projectId.equals(p.id)) continue;
            for (String key : new String[]{"title", "description"}) {
                if (i.fields.has(key) && i.fields.get(key).isJsonPrimitive()) texts.add(i.fields.get(key).getAsString());
            }
        }
        for (Task t : tasks.values()) if (t.projectId.equals(p.id)) texts.add(t.description);
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String text : texts) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("#(\\w+)").matcher(text);
            while (m.find()) {
                if (m.group(1).toLowerCase(Locale.ROOT).startsWith(search)) counts.merge(m.group(1), 1, Integer::sum);
            }
        }
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
        sorted.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray data = new JsonArray();
        for (Map.Entry<String, Integer> e : sorted.subList(0, Math.min(top, sorted.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("tag", e.getKey());
            o.addProperty("counter", e.getValue());
            data.add(o);
        }
        return Replies.ok(data, new JsonObject());
    }

    private MockResponse members(Call c) {
        State.Project p = ProjectsHandler.memberProject(c, c.user(), c.param("projectId"));
        String search = c.query("search") == null ? "" : c.query("search").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> items = new ArrayList<>();
        for (Map.Entry<String, String> e : p.roles.entrySet()) {
            JsonObject o = user(c.state, e.getKey());
            JsonArray roles = new JsonArray();
            roles.add(e.getValue());
            o.add("roles", roles);
            JsonObject perms = new JsonObject();
            perms.addProperty("canAssign", !"Spectator".equals(e.getValue()));
            o.add("permissionsBundle", perms);
            String name = (o.has("firstName") ? o.get("firstName").getAsString() + " " : "")
                    + (o.has("lastName") ? o.get("lastName").getAsString() : "") + " " + o.get("username").getAsString();
            if (search.isEmpty() || name.toLowerCase(Locale.ROOT).contains(search)) items.add(o);
        }
        items.sort((a, b) -> a.get("username").getAsString().compareToIgnoreCase(b.get("username").getAsString()));
        JsonArray data = new JsonArray();
        return Replies.ok(data, Replies.page(c, items, data));
    }

    private Task find(Call c, State.User me) {
        Task t = tasks.get(c.param("taskId"));
        if (t == null) throw ApiError.notFound("No task " + c.param("taskId"));
        ProjectsHandler.memberProject(c, me, t.projectId);
        return t;
    }

    private MockResponse list(Call c) {
        State.User me = c.user();
        ApiError.Validation v = new ApiError.Validation();
        boolean otherThanMine = c.boolQuery("otherThanMine", false, v);
        v.throwIfAny();
        String projectId = c.query("projectId");
        if (projectId != null) ProjectsHandler.memberProject(c, me, projectId);
        String search = c.query("search") == null ? "" : c.query("search").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> items = new ArrayList<>();
        int open = 0, overdue = 0, total = 0;
        for (Task t : tasks.values()) {
            State.Project p = c.state.projects.get(t.projectId);
            if (p == null || !p.roles.containsKey(me.id)) continue;
            if (projectId != null ? !projectId.equals(t.projectId) : !(me.id.equals(t.assigneeId) || me.id.equals(t.authorId))) continue;
            if (c.query("issueId") != null && !c.query("issueId").equals(t.resourceId)) continue;
            total++;
            if (!closed(t)) open++;
            if (overdue(t)) overdue++;
            if (otherThanMine && me.id.equals(t.assigneeId)) continue;
            if (c.query("assignedUserId") != null && !c.query("assignedUserId").equals(t.assigneeId)) continue;
            if (c.query("assignedByUserId") != null && !c.query("assignedByUserId").equals(t.authorId)) continue;
            if (!search.isEmpty() && !t.description.toLowerCase(Locale.ROOT).contains(search)) continue;
            items.add(json(c.state, t, me));
        }
        JsonArray data = new JsonArray();
        JsonObject meta = Replies.page(c, items, data);
        JsonObject counters = new JsonObject();
        counters.addProperty("totalTasksCount", total);
        counters.addProperty("openTasksCount", open);
        counters.addProperty("overdueTasksCount", overdue);
        meta.add("taskCounters", counters);
        JsonObject permissions = new JsonObject();
        permissions.addProperty("canAddTask", projectId != null && !"Spectator".equals(c.state.projects.get(projectId).roles.get(me.id)));
        meta.add("permissionsBundle", permissions);
        return Replies.ok(data, meta);
    }

    private MockResponse create(Call c) {
        State.User me = c.user();
        JsonObject body = c.body();
        ApiError.Validation v = new ApiError.Validation();
        String description = Call.string(body, "description", v);
        String projectId = Call.string(body, "projectId", v);
        String assigneeId = Call.string(body, "assigneeId", v);
        String comment = Call.string(body, "comment", v);
        String dueDate = date(body, v);
        if (description == null || description.trim().isEmpty()) v.fail("description", "'description' is required");
        if (projectId == null) v.fail("projectId", "'projectId' is required");
        JsonElement resource = body.get("resource");
        if (resource == null || !resource.isJsonObject()) v.fail("resource", "'resource' must be an object {id, type}");
        v.throwIfAny();
        State.Project p = ProjectsHandler.memberProject(c, me, projectId);
        if ("Spectator".equals(p.roles.get(me.id))) throw new ApiError(403, ErrorCodes.FORBIDDEN, "Spectators may not add tasks");
        if (assigneeId != null && !p.roles.containsKey(assigneeId)) {
            throw new ApiError(400, ErrorCodes.BAD_REQUEST, "The assignee is not a member of the project");
        }
        Task t = new Task(c.state.newId(), p.id, me.id);
        t.description = description;
        t.comment = comment;
        t.dueDate = dueDate;
        t.assigneeId = assigneeId == null ? me.id : assigneeId;
        JsonObject r = resource.getAsJsonObject();
        t.resourceId = Call.string(r, "id", v);
        t.resourceType = Call.string(r, "type", v);
        v.throwIfAny();
        tasks.put(t.id, t);
        return Replies.created(json(c.state, t, me));
    }

    private MockResponse update(Call c) {
        State.User me = c.user();
        Task t = find(c, me);
        if (!me.id.equals(t.authorId) && !me.id.equals(t.assigneeId)) {
            throw new ApiError(403, ErrorCodes.FORBIDDEN, "Only the author or the assignee may edit a task");
        }
        JsonObject body = c.body();
        ApiError.Validation v = new ApiError.Validation();
        String description = Call.string(body, "description", v);
        String comment = Call.string(body, "comment", v);
        String assigneeId = Call.string(body, "assigneeId", v);
        String dueDate = date(body, v);
        if (description != null && description.trim().isEmpty()) v.fail("description", "'description' must not be blank");
        if (assigneeId != null && !c.state.projects.get(t.projectId).roles.containsKey(assigneeId)) {
            v.fail("assigneeId", "The assignee is not a member of the project");
        }
        v.throwIfAny();
        if (description != null) t.description = description;
        if (body.has("comment")) t.comment = comment;
        if (assigneeId != null) t.assigneeId = assigneeId;
        if (body.has("dueDate")) t.dueDate = dueDate;
        t.updatedAt = Replies.now();
        return Replies.ok(json(c.state, t, me), new JsonObject());
    }

    private MockResponse status(Call c) {
        State.User me = c.user();
        Task t = find(c, me);
        ApiError.Validation v = new ApiError.Validation();
        String status = Call.string(c.body(), "status", v);
        if (status == null || !STATUSES.contains(status)) v.fail("status", "'status' must be one of " + STATUSES);
        v.throwIfAny();
        if (!me.id.equals(t.authorId) && !me.id.equals(t.assigneeId)) {
            throw new ApiError(403, ErrorCodes.FORBIDDEN, "Only the author or the assignee may change a task's status");
        }
        if (!allowed(t.status, status)) {
            throw new ApiError(409, ErrorCodes.CONFLICT, "A task that is " + t.status + " can't be set " + status);
        }
        t.status = status;
        t.updatedAt = Replies.now();
        JsonObject meta = new JsonObject();
        int open = 0, overdue = 0;
        for (Task o : tasks.values()) {
            if (!o.projectId.equals(t.projectId)) continue;
            if (!closed(o)) open++;
            if (overdue(o)) overdue++;
        }
        meta.addProperty("openTasksCount", open);
        meta.addProperty("overdueTasksCount", overdue);
        return Replies.ok(json(c.state, t, me), meta);
    }

    /** open -> inProgress / complete / rejected; inProgress -> complete / rejected; complete, rejected -> open. */
    private static boolean allowed(String from, String to) {
        switch (from) {
            case "open": return !to.equals("open");
            case "inProgress": return to.equals("complete") || to.equals("rejected");
            default: return to.equals("open");
        }
    }

    private static boolean closed(Task t) {
        return t.status.equals("complete") || t.status.equals("rejected");
    }

    private static boolean overdue(Task t) {
        return !closed(t) && t.dueDate != null && OffsetDateTime.parse(t.dueDate, DATE).isBefore(OffsetDateTime.now());
    }

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxx");

    /** dueDate as the app's Gson writes it (yyyy-MM-dd'T'HH:mm:ss.SSSZZ), or null. */
    private static String date(JsonObject body, ApiError.Validation v) {
        String raw = Call.string(body, "dueDate", v);
        if (raw == null) return null;
        try {
            return OffsetDateTime.parse(raw.replace("Z", "+0000").replaceAll("([+-]\\d\\d):(\\d\\d)$", "$1$2"), DATE).format(DATE);
        } catch (RuntimeException e) {
            v.fail("dueDate", "'dueDate' must be a date");
            return null;
        }
    }

    static JsonObject user(State state, String userId) {
        State.User u = userId == null ? null : state.usersById.get(userId);
        if (u == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("username", u.username);
        for (String key : new String[]{"firstName", "lastName", "companyName", "occupation"}) {
            if (u.profile.has(key)) o.add(key, u.profile.get(key));
        }
        return o;
    }

    private static JsonObject json(State state, Task t, State.User me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("description", t.description);
        o.addProperty("comment", t.comment);
        o.add("assignee", user(state, t.assigneeId));
        o.add("assignedBy", user(state, t.authorId));
        o.add("author", user(state, t.authorId));
        o.addProperty("dueDate", t.dueDate);
        o.addProperty("createdAt", t.createdAt);
        o.addProperty("updatedAt", t.updatedAt);
        o.addProperty("assignedAt", t.createdAt);
        o.addProperty("statusUpdatedAt", t.updatedAt);
        o.addProperty("isOverdue", overdue(t));
        o.addProperty("status", t.status);
        JsonObject project = new JsonObject();
        project.addProperty("id", t.projectId);
        project.addProperty("name", state.projects.get(t.projectId).name());
        o.add("project", project);
        if (t.resourceType != null) {
            JsonObject r = new JsonObject();
            r.addProperty("id", t.resourceId);
            r.addProperty("type", t.resourceType);
            o.add("resource", r);
        }
        boolean author = me.id.equals(t.authorId);
        boolean involved = author || me.id.equals(t.assigneeId);
        JsonObject perms = new JsonObject();
        perms.addProperty("canRemoveTask", author);
        perms.addProperty("canEditTask", involved);
        perms.addProperty("canEditComment", involved);
        perms.addProperty("canCompleteTask", involved && allowed(t.status, "complete"));
        perms.addProperty("canInProgress", involved && allowed(t.status, "inProgress"));
        perms.addProperty("canRejectTask", involved && allowed(t.status, "rejected"));
        perms.addProperty("canReopenTask", involved && allowed(t.status, "open"));
        perms.addProperty("canViewAssignedByInfo", true);
        perms.addProperty("canAddImage", involved);
        o.add("permissionsBundle", perms);
        return o;
    }
}
