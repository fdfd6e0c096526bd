/*
 * Stands in for: the checklist endpoints of the app's REST backend, as
 * checklists/remote/api/ChecklistApi.kt sends them (checklist tree, checklist level, item details,
 * create and move a node):
 *   GET    /projects/{p}/checklists/ and /projects/{p}/checklists/{n}/children  query page, limit,
 *          search, onlyMy, assignedTo (me|anyone|no-one|project-members), projectMembers[],
 *          withTasks, onlyOverdue, onlyOverdueTasks, statuses[] -> the level's nodes by position,
 *          meta {pagination, checklist (the parent, absent at the top), permissionsBundle}
 *          (filters apply to checkpoints; a checklist is listed when a checkpoint below it passes;
 *          no tasks are kept here, so withTasks=true and onlyOverdueTasks=true pass no checkpoint)
 *   GET    /projects/{p}/checklists/counters?checklists[] -> one counters row per checklist
 *   GET    /projects/{p}/checklists/positions, /projects/{p}/checklists/{n}/positions -> the free
 *          positions of the level (1 .. last + 1, those not taken) {position, positionName}
 *   GET    /projects/{p}/checklists/{n} -> RemoteChecklistItemDetails (relatedIssuesCount: the issues
 *          linked to it through ServicesHandler)
 *   POST   /projects/{p}/checklists {name, position, type, description, sfi, parentId} -> 200 node;
 *          a taken sfi gives 409 THIS_SFI_CODE_ALREADY_EXISTS, a taken position 400
 *   PATCH  /projects/{p}/checklists/{n} {name | sfi | assigneeId | deadline | comment | description
 *          | progress | plannedCost | actualCost | hoursPlanned | relevantURL} -> details
 *   PATCH  /projects/{p}/checklists/{n}/status {status, comment}: a checkpoint's status; on a
 *          checklist the status of every checkpoint below it (none: 400 NO_CHECKLIST_NODES_TO_UPDATE)
 *   PATCH  /projects/{p}/checklists/{n}/checklist {assigneeId} or {deadline}: every checkpoint below
 *          the checklist (none: 400 NO_CHECKPOINTS_TO_UPDATE); on a checkpoint the checkpoint
 *   PATCH  /projects/{p}/checklists/{n}/plannedStart {plannedStartDate}: likewise
 *   PATCH  /projects/{p}/checklists/{n}/time {hoursSpent}
 *   PATCH  /projects/{p}/checklists/{n}/parent {parentId, position, sfi}: moves the node under a
 *          checklist of the project (parent unknown 404 UPDATE_PARENT_PARENT_NODE_NOT_FOUND; the
 *          node itself or below it, a taken position or a checkpoint as parent: 400
 *          UPDATE_PARENT_WRONG_DATA)
 *   DELETE /projects/{p}/checklists/{n}: archives the node and everything below it
 *   GET    /projects/{p}/checklists/{n}/images -> the checkpoint's images: the uploaded blobs
 *          (BlobsHandler) made for it {key (the blob id), url, extension, author}, paged
 *   DELETE /projects/{p}/checklists/{n}/images/{fileKey}: removes one of them
 *   GET    /projects/{p}/checklists/{n}/tasks -> an empty page (tasks are not kept here)
 * Members whose role is in EDITORS may add, rename, archive and move nodes and verify; every
 * member but a Spectator may change statuses, dates and assignees.
 */
package no.sylador.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class ChecklistsHandler implements Handler {
    /** Codes of core.extensions.StatusCode that the checklist screens read. */
    static final int NO_CHECKLIST_NODES_TO_UPDATE = 1006;
    static final int NO_CHECKPOINTS_TO_UPDATE = 1007;
    static final int UPDATE_PARENT_WRONG_DATA = 1009;
    static final int UPDATE_PARENT_PARENT_NODE_NOT_FOUND = 1010;
    static final int UPDATE_PARENT_ITEM_NOT_FOUND = 1011;
    static final int THIS_SFI_CODE_ALREADY_EXISTS = 1014;

    static final List<String> EDITORS = Arrays.asList("Owner", "MasterBuilder", "Supervisor", "OrganizationAdmin");
    static final List<String> STATUSES = Arrays.asList("incomplete", "inProgress", "complete", "verified", "irrelevant");
    /** The fields that PATCH /projects/{p}/checklists/{n} stores as sent. */
    static final List<String> FIELDS = Arrays.asList("name", "assigneeId", "deadline", "comment", "description",
            "progress", "plannedCost", "actualCost", "hoursPlanned", "relevantURL");

    static final class Node {
        final String id;
        final String projectId;
        final String type;          // "checklist" or "checklistItem"
        String parentId;
        int position;
        String sfi;
        String status = "incomplete";
        String lastStatusUpdateAt;
        final JsonObject fields = new JsonObject();   // name and the other FIELDS, plus plannedStartDate, hoursSpent

        Node(String id, String projectId, String type) {
            this.id = id;
            this.projectId = projectId;
            this.type = type;
        }

        boolean isChecklist() {
            return type.equals("checklist");
        }

        String text(String key) {
            JsonElement e = fields.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    final Map<String, Node> nodes = new LinkedHashMap<>();
    private final BlobsHandler blobs;
    ServicesHandler services;   // set by StubServer: the issues linked to a checkpoint

    ChecklistsHandler(BlobsHandler blobs) {
        this.blobs = blobs;
    }

    /** A checkpoint's images: the uploaded blobs made for it. */
    List<BlobsHandler.Blob> images(Node n) {
        List<BlobsHandler.Blob> out = new ArrayList<>();
        for (BlobsHandler.Blob b : blobs.blobs.values()) if (n.id.equals(b.resourceId) && "uploaded".equals(b.status)) out.add(b);
        return out;
    }

    @Override
    public MockResponse handle(Call c) {
        if (c.route("GET", "/projects/{p}/checklists")) return list(c, null);
        if (c.route("POST", "/projects/{p}/checklists")) return create(c);
        if (c.route("GET", "/projects/{p}/checklists/counters")) return counters(c);
        if (c.route("GET", "/projects/{p}/checklists/positions")) return positions(c, null);
        if (c.route("GET", "/projects/{p}/checklists/{n}/children")) return list(c, node(c, false));
        if (c.route("GET", "/projects/{p}/checklists/{n}/positions")) return positions(c, node(c, false));
        if (c.route("GET", "/projects/{p}/checklists/{n}/images")) {
            Node n = node(c, false);
            List<JsonElement> items = new ArrayList<>();
            for (BlobsHandler.Blob b : images(n)) {
                JsonObject o = new JsonObject();
                o.addProperty("key", b.id);
                o.addProperty("url", c.request.getRequestUrl().resolve("/uploads/" + b.id).toString());
                o.addProperty("status", "uploaded");
                o.addProperty("extension", b.fileExtension);
                if (c.state.usersById.containsKey(b.userId)) o.add("author", userJson(c.state.usersById.get(b.userId)));
                items.add(o);
            }
            JsonArray data = new JsonArray();
            return Replies.ok(data, Replies.page(c, items, data));
        }
        if (c.route("DELETE", "/projects/{p}/checklists/{n}/images/{fileKey}")) {
            Node n = node(c, false);
            BlobsHandler.Blob b = blobs.blobs.get(c.param("fileKey"));
            if (b == null || !images(n).contains(b)) throw ApiError.notFound("No image " + c.param("fileKey"));
            blobs.blobs.remove(b.id);
            return Replies.noContent();
        }
        if (c.route("GET", "/projects/{p}/checklists/{n}/tasks")) {
            node(c, false);
            return Replies.ok(new JsonArray(), Replies.page(c, new ArrayList<JsonElement>(), new JsonArray()));
        }
        if (c.route("GET", "/projects/{p}/checklists/{n}")) return details(c, node(c, false));
        if (c.route("PATCH", "/projects/{p}/checklists/{n}")) return patch(c);
        if (c.route("PATCH", "/projects/{p}/checklists/{n}/status")) return status(c);
        if (c.route("PATCH", "/projects/{p}/checklists/{n}/checklist")) return batch(c);
        if (c.route("PATCH", "/projects/{p}/checklists/{n}/plannedStart")) return batch(c);
        if (c.route("PATCH", "/projects/{p}/checklists/{n}/time")) {
            Node n = node(c, false);
            if (c.body().has("hoursSpent")) n.fields.add("hoursSpent", c.body().get("hoursSpent"));
            return details(c, n);
        }
        if (c.route("PATCH", "/projects/{p}/checklists/{n}/parent")) return move(c);
        if (c.route("DELETE", "/projects/{p}/checklists/{n}")) {
            Node n = node(c, true);
            for (Node d : below(n)) nodes.remove(d.id);
            nodes.remove(n.id);
            return Replies.noContent();
        }
        return null;
    }

    // ---- reading ----

    private MockResponse list(Call c, Node parent) {
        State.User me = c.user();
        State.Project p = ProjectsHandler.memberProject(c, me, c.param("p"));
        String search = c.query("search") == null ? "" : c.query("search").trim().toLowerCase(Locale.ROOT);
        List<JsonElement> items = new ArrayList<>();
        for (Node n : children(p.id, parent == null ? null : parent.id)) {
            boolean passes = n.isChecklist() ? anyBelowPasses(c, me, n) : passes(c, me, n);
            if (!passes) continue;
            if (!search.isEmpty() && !(n.text("name") + " " + positionName(n)).toLowerCase(Locale.ROOT).contains(search)) continue;
            items.add(nodeJson(p, me, n));
        }
        JsonArray data = new JsonArray();
        JsonObject meta = Replies.page(c, items, data);
        if (parent != null) meta.add("checklist", parentJson(parent));
        boolean editor = EDITORS.contains(p.roles.get(me.id));
        JsonObject perms = new JsonObject();
        for (String k : new String[]{"canViewFilters", "canViewVerifiedStatus", "canViewInProgressStatus", "canViewProgress",
                "canViewAssigneeFilter", "canViewOverdueFilter"}) perms.addProperty(k, true);
        for (String k : new String[]{"canEditName", "canEditSfi", "canAddNode", "canEnterEditMode", "canVerify", "canArchive", "canEditParent"}) {
            perms.addProperty(k, editor && (parent != null || k.equals("canAddNode") || k.equals("canEnterEditMode")));
        }
        boolean holdsItems = parent != null && holdsItems(parent);
        boolean holdsLists = parent == null || !children(p.id, parent.id).isEmpty() && !holdsItems;
        perms.addProperty("canAddChecklist", editor && (holdsLists || parent != null && children(p.id, parent.id).isEmpty()));
        perms.addProperty("canAddChecklistItem", editor && parent != null && (holdsItems || children(p.id, parent.id).isEmpty()));
        perms.addProperty("canComplete", parent != null && !p.roles.get(me.id).equals("Spectator"));
        meta.add("permissionsBundle", perms);
        return Replies.ok(data, meta);
    }

    private MockResponse counters(Call c) {
        State.User me = c.user();
        State.Project p = ProjectsHandler.memberProject(c, me, c.param("p"));
        JsonArray data = new JsonArray();
        List<String> ids = c.request.getRequestUrl().queryParameterValues("checklists[]");
        for (String id : ids) {
            Node n = nodes.get(id);
            if (n == null || !n.projectId.equals(p.id)) continue;
            JsonObject o = counts(n);
            o.addProperty("id", n.id);
            data.add(o);
        }
        return Replies.ok(data, new JsonObject());
    }

    private MockResponse positions(Call c, Node parent) {
        State.User me = c.user();
        State.Project p = ProjectsHandler.memberProject(c, me, c.param("p"));
        JsonArray data = new JsonArray();
        List<Node> level = children(p.id, parent == null ? null : parent.id);
        int last = level.isEmpty() ? 0 : level.get(level.size() - 1).position;
        for (int i = 1; i <= last + 1; i++) {
            if (taken(level, i, null)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("position", i);
            o.addProperty("positionName", prefix(parent) + i);
            data.add(o);
        }
        return Replies.ok(data, new JsonObject());
    }

    private MockResponse details(Call c, Node n) {
        State.Project p = c.state.projects.get(n.projectId);
        State.User me = c.user();
        boolean editor = EDITORS.contains(p.roles.get(me.id));
        boolean member = !p.roles.get(me.id).equals("Spectator");
        // The counters first: a checkpoint's own progress (as PATCHed) stands over the computed one.
        JsonObject o = counts(n);
        for (Map.Entry<String, JsonElement> e : n.fields.entrySet()) {
            if (!e.getKey().equals("assigneeId")) o.add(e.getKey(), e.getValue());
        }
        o.addProperty("id", n.id);
        o.addProperty("positionName", positionName(n));
        if (n.sfi != null) o.addProperty("sfi", n.sfi);
        o.addProperty("position", n.position);
        o.addProperty("status", n.status);
        if (n.lastStatusUpdateAt != null) o.addProperty("lastStatusUpdateAt", n.lastStatusUpdateAt);
        String assignee = n.text("assigneeId");
        if (assignee != null && c.state.usersById.containsKey(assignee)) o.add("assignee", userJson(c.state.usersById.get(assignee)));
        o.addProperty("imagesCount", images(n).size());
        o.addProperty("relatedIssuesCount", services.relatedIssues.getOrDefault(n.id, new java.util.ArrayList<>()).size());
        o.addProperty("relatedTasksCount", 0);
        o.addProperty("isOverdue", overdue(n));
        o.addProperty("isFavorite", false);
        JsonObject perms = new JsonObject();
        for (String k : new String[]{"canViewAssignee", "canViewPlannedStartDate", "canViewDeadline", "canViewInProgressStatus",
                "canViewPlannedHours", "canViewProgress", "canViewPlannedCostValue", "canViewActualCostValue",
                "canViewRelatedIssues", "canViewSpentHours", "canViewVerifiedStatus", "canViewRelatedTasks"}) perms.addProperty(k, true);
        for (String k : new String[]{"canComplete", "canCompleteChecklistItem", "canSetInProgressStatus", "canOpen", "canReject",
                "canChangeAssignee", "canChangePlannedStartDate", "canChangeDeadline", "canChangePlannedHours", "canChangeProgress",
                "canEditComment", "canEditDescription", "canEditRelevantURL", "canTrackSpentHours", "canAddImage", "canAddFile",
                "canAssignIssue", "canAssignTasks", "canUndoChecklistItem", "canEditPlannedCostValue", "canEditActualCostValue"}) perms.addProperty(k, member);
        for (String k : new String[]{"canArchive", "canEditName", "canEditSfi", "canVerify", "canUnverify", "canEditParent",
                "canDisable", "canEnable", "canDisableOrEnableChecklistItem", "canCreateRelatedDocumentsFolder"}) perms.addProperty(k, editor);
        o.add("permissionsBundle", perms);
        return Replies.ok(o, new JsonObject());
    }

    // ---- writing ----

    private MockResponse create(Call c) {
        State.User me = c.user();
        State.Project p = ProjectsHandler.memberProject(c, me, c.param("p"));
        editor(p, me);
        JsonObject b = c.body();
        ApiError.Validation v = new ApiError.Validation();
        String name = Call.string(b, "name", v);
        String type = Call.string(b, "type", v);
        String sfi = Call.string(b, "sfi", v);
        String parentId = Call.string(b, "parentId", v);
        if (name == null || name.trim().isEmpty()) v.fail("name", "'name' is required");
        if (!"checklist".equals(type) && !"checklistItem".equals(type)) v.fail("type", "'type' must be checklist or checklistItem");
        if (!b.has("position") || !b.get("position").isJsonPrimitive()) v.fail("position", "'position' is required");
        v.throwIfAny();
        Node parent = null;
        if (parentId != null) {
            parent = nodes.get(parentId);
            if (parent == null || !parent.projectId.equals(p.id)) throw ApiError.notFound("No checklist " + parentId);
            if (!parent.isChecklist()) throw new ApiError(400, ErrorCodes.BAD_REQUEST, "A checkpoint has no children");
        } else if (type.equals("checklistItem")) {
            throw new ApiError(400, ErrorCodes.BAD_REQUEST, "A checkpoint must be inside a checklist");
        }
        List<Node> level = children(p.id, parentId);
        for (Node n : level) {
            if (!n.type.equals(type)) throw new ApiError(400, ErrorCodes.BAD_REQUEST, "A checklist holds either checklists or checkpoints");
        }
        int position = b.get("position").getAsInt();
        if (position < 1 || taken(level, position, null)) v.fail("position", "Position " + position + " is not free").throwIfAny();
        sfiFree(p.id, sfi, null);
        Node n = new Node(c.state.newId(), p.id, type);
        n.parentId = parentId;
        n.position = position;
        n.sfi = sfi;
        n.fields.addProperty("name", name);
        if (b.has("description")) n.fields.add("description", b.get("description"));
        nodes.put(n.id, n);
        return Replies.ok(nodeJson(p, me, n), new JsonObject());
    }

    private MockResponse patch(Call c) {
        Node n = node(c, false);
        JsonObject b = c.body();
        State.Project p = c.state.projects.get(n.projectId);
        if ((b.has("name") || b.has("sfi")) && !EDITORS.contains(p.roles.get(c.user().id))) editor(p, c.user());
        if (b.has("name") && (b.get("name").isJsonNull() || b.get("name").getAsString().trim().isEmpty())) {
            new ApiError.Validation().fail("name", "'name' must not be empty").throwIfAny();
        }
        if (b.has("sfi")) {
            String sfi = b.get("sfi").isJsonNull() ? null : b.get("sfi").getAsString();
            sfiFree(n.projectId, sfi, n);
            n.sfi = sfi;
        }
        if (b.has("assigneeId")) member(c, p, b.get("assigneeId"));
        for (String k : FIELDS) if (b.has(k)) n.fields.add(k, b.get(k));
        return details(c, n);
    }

    private MockResponse status(Call c) {
        Node n = node(c, false);
        ApiError.Validation v = new ApiError.Validation();
        String status = Call.string(c.body(), "status", v);
        if (!STATUSES.contains(status)) v.fail("status", "'status' must be one of " + STATUSES);
        v.throwIfAny();
        State.Project p = c.state.projects.get(n.projectId);
        if (status.equals("verified")) editor(p, c.user());
        List<Node> targets = n.isChecklist() ? checkpointsBelow(n) : java.util.Collections.singletonList(n);
        if (targets.isEmpty()) throw new ApiError(400, NO_CHECKLIST_NODES_TO_UPDATE, "The checklist has no checkpoints");
        for (Node t : targets) {
            t.status = status;
            t.lastStatusUpdateAt = Replies.now();
        }
        if (c.body().has("comment")) n.fields.add("comment", c.body().get("comment"));
        return details(c, n);
    }

    private MockResponse batch(Call c) {
        Node n = node(c, false);
        JsonObject b = c.body();
        State.Project p = c.state.projects.get(n.projectId);
        List<Node> targets = n.isChecklist() ? checkpointsBelow(n) : java.util.Collections.singletonList(n);
        if (targets.isEmpty()) throw new ApiError(400, NO_CHECKPOINTS_TO_UPDATE, "The checklist has no checkpoints");
        if (b.has("assigneeId")) member(c, p, b.get("assigneeId"));
        for (Node t : targets) {
            for (String k : new String[]{"assigneeId", "deadline", "plannedStartDate"}) if (b.has(k)) t.fields.add(k, b.get(k));
        }
        return details(c, n);
    }

    private MockResponse move(Call c) {
        Node n = nodes.get(c.param("n"));
        State.User me = c.user();
        State.Project p = ProjectsHandler.memberProject(c, me, c.param("p"));
        if (n == null || !n.projectId.equals(p.id)) throw new ApiError(404, UPDATE_PARENT_ITEM_NOT_FOUND, "No checklist node " + c.param("n"));
        editor(p, me);
        JsonObject b = c.body();
        String parentId = Call.string(b, "parentId", new ApiError.Validation());
        Node parent = parentId == null ? null : nodes.get(parentId);
        if (parentId != null && (parent == null || !parent.projectId.equals(p.id))) {
            throw new ApiError(404, UPDATE_PARENT_PARENT_NODE_NOT_FOUND, "No checklist " + parentId);
        }
        if (parent != null && (parent == n || below(n).contains(parent) || !parent.isChecklist())) {
            throw new ApiError(400, UPDATE_PARENT_WRONG_DATA, "A node can't move into itself, below itself or into a checkpoint");
        }
        if (!b.has("position") || b.get("position").isJsonNull()) throw new ApiError(400, UPDATE_PARENT_WRONG_DATA, "'position' is required");
        int position = b.get("position").getAsInt();
        List<Node> level = children(p.id, parentId);
        for (Node s : level) {
            if (s != n && !s.type.equals(n.type)) throw new ApiError(400, UPDATE_PARENT_WRONG_DATA, "A checklist holds either checklists or checkpoints");
        }
        if (position < 1 || taken(level, position, n)) throw new ApiError(400, UPDATE_PARENT_WRONG_DATA, "Position " + position + " is not free");
        if (b.has("sfi") && !b.get("sfi").isJsonNull()) {
            sfiFree(p.id, b.get("sfi").getAsString(), n);
            n.sfi = b.get("sfi").getAsString();
        }
        n.parentId = parentId;
        n.position = position;
        return Replies.noContent();
    }

    // ---- helpers ----

    private Node node(Call c, boolean forEditor) {
        State.User me = c.user();
        State.Project p = ProjectsHandler.memberProject(c, me, c.param("p"));
        Node n = nodes.get(c.param("n"));
        if (n == null || !n.projectId.equals(p.id)) throw ApiError.notFound("No checklist node " + c.param("n"));
        if (forEditor) editor(p, me);
        else if (!c.method.equals("GET") && p.roles.get(me.id).equals("Spectator")) {
            throw new ApiError(403, ErrorCodes.FORBIDDEN, "A spectator may not change checklists");
        }
        return n;
    }

    private static void editor(State.Project p, State.User me) {
        if (!EDITORS.contains(p.roles.get(me.id))) throw new ApiError(403, ErrorCodes.FORBIDDEN, "Your role may not edit the checklist tree");
    }

    private static void member(Call c, State.Project p, JsonElement id) {
        if (id != null && !id.isJsonNull() && !p.roles.containsKey(id.getAsString())) {
            new ApiError.Validation().fail("assigneeId", "The assignee is not a member of the project").throwIfAny();
        }
    }

    private void sfiFree(String projectId, String sfi, Node self) {
        if (sfi == null || sfi.isEmpty()) return;
        for (Node o : nodes.values()) {
            if (o != self && o.projectId.equals(projectId) && sfi.equals(o.sfi)) {
                throw new ApiError(409, THIS_SFI_CODE_ALREADY_EXISTS, "The SFI code " + sfi + " is taken");
            }
        }
    }

    private List<Node> children(String projectId, String parentId) {
        List<Node> out = new ArrayList<>();
        for (Node n : nodes.values()) {
            if (n.projectId.equals(projectId) && java.util.Objects.equals(n.parentId, parentId)) out.add(n);
        }
        out.sort(Comparator.comparingInt(n -> n.position));
        return out;
    }

    private List<Node> below(Node n) {
        List<Node> out = new ArrayList<>();
        for (Node child : children(n.projectId, n.id)) {
            out.add(child);
            out.addAll(below(child));
        }
        return out;
    }

    private List<Node> checkpointsBelow(Node n) {
        List<Node> out = new ArrayList<>();
        for (Node d : below(n)) if (!d.isChecklist()) out.add(d);
        return out;
    }

    private boolean holdsItems(Node n) {
        for (Node child : children(n.projectId, n.id)) if (!child.isChecklist()) return true;
        return false;
    }

    private static boolean taken(List<Node> level, int position, Node self) {
        for (Node n : level) if (n != self && n.position == position) return true;
        return false;
    }

    private String prefix(Node parent) {
        return parent == null ? "" : positionName(parent) + ".";
    }

    /** The SFI code when set, else the dotted position path ("2.1.3"). */
    private String positionName(Node n) {
        if (n.sfi != null && !n.sfi.isEmpty()) return n.sfi;
        return prefix(n.parentId == null ? null : nodes.get(n.parentId)) + n.position;
    }

    private static boolean overdue(Node n) {
        String deadline = n.text("deadline");
        return deadline != null && deadline.compareTo(Replies.now()) < 0 && !n.status.equals("complete") && !n.status.equals("verified");
    }

    private boolean passes(Call c, State.User me, Node n) {
        List<String> statuses = c.request.getRequestUrl().queryParameterValues("statuses[]");
        if (!statuses.isEmpty() && !statuses.contains(n.status)) return false;
        String assignee = n.text("assigneeId");
        if ("true".equals(c.query("onlyMy")) && !me.id.equals(assignee)) return false;
        String assignedTo = c.query("assignedTo");
        if ("me".equals(assignedTo) && !me.id.equals(assignee)) return false;
        if ("no-one".equals(assignedTo) && assignee != null) return false;
        List<String> members = c.request.getRequestUrl().queryParameterValues("projectMembers[]");
        if ("project-members".equals(assignedTo) && !members.contains(assignee)) return false;
        if ("true".equals(c.query("onlyOverdue")) && !overdue(n)) return false;
        return !"true".equals(c.query("withTasks")) && !"true".equals(c.query("onlyOverdueTasks"));
    }

    private boolean filtered(Call c) {
        for (String k : new String[]{"statuses[]", "projectMembers[]"}) {
            if (!c.request.getRequestUrl().queryParameterValues(k).isEmpty()) return true;
        }
        for (String k : new String[]{"onlyMy", "onlyOverdue", "withTasks", "onlyOverdueTasks"}) if ("true".equals(c.query(k))) return true;
        return c.query("assignedTo") != null && !"anyone".equals(c.query("assignedTo"));
    }

    private boolean anyBelowPasses(Call c, State.User me, Node n) {
        if (!filtered(c)) return true;
        for (Node d : checkpointsBelow(n)) if (passes(c, me, d)) return true;
        return false;
    }

    private JsonObject counts(Node n) {
        List<Node> items = n.isChecklist() ? checkpointsBelow(n) : java.util.Collections.singletonList(n);
        int open = 0, inProgress = 0, complete = 0, verified = 0;
        boolean overdue = false;
        for (Node i : items) {
            if (i.status.equals("incomplete")) open++;
            if (i.status.equals("inProgress")) inProgress++;
            if (i.status.equals("complete")) complete++;
            if (i.status.equals("verified")) verified++;
            overdue |= overdue(i);
        }
        JsonObject o = new JsonObject();
        o.addProperty("openItemsCount", open);
        o.addProperty("inProgressItemsCount", inProgress);
        o.addProperty("completeItemsCount", complete);
        o.addProperty("verifiedItemsCount", verified);
        o.addProperty("totalItemsCount", items.size());
        o.addProperty("progress", items.isEmpty() ? 0 : (complete + verified) * 100 / items.size());
        o.addProperty("isOffSchedule", overdue);
        o.addProperty("hasDatesConflict", n.text("deadline") != null && n.text("plannedStartDate") != null
                && n.text("deadline").compareTo(n.text("plannedStartDate")) < 0);
        return o;
    }

    JsonObject nodeJson(State.Project p, State.User me, Node n) {
        JsonObject o = counts(n);
        o.addProperty("id", n.id);
        if (n.parentId != null) o.addProperty("parentId", n.parentId);
        o.addProperty("type", n.type);
        o.addProperty("name", n.text("name"));
        o.addProperty("positionName", positionName(n));
        o.addProperty("position", n.position);
        o.addProperty("status", n.status);
        if (n.lastStatusUpdateAt != null) o.addProperty("lastStatusUpdateAt", n.lastStatusUpdateAt);
        o.addProperty("isParentOfChecklistItems", n.isChecklist() && holdsItems(n));
        if (!n.isChecklist() && n.fields.has("progress")) o.add("progress", n.fields.get("progress"));
        o.addProperty("isFavorite", false);
        boolean editor = EDITORS.contains(p.roles.get(me.id));
        boolean member = !p.roles.get(me.id).equals("Spectator");
        JsonObject perms = new JsonObject();
        for (String k : new String[]{"canArchive", "canEditName", "canEditSfi", "canAddNode", "canAddChecklistItem", "canAddChecklist",
                "canInsertBefore", "canInsertAfter", "canVerify", "canUnverify", "canEnable", "canDisable"}) perms.addProperty(k, editor);
        for (String k : new String[]{"canComplete", "canInProgress", "canReject", "canOpen", "canBatchEditDueDate",
                "canBatchEditPlannedStartDate", "canBatchEditAssignee"}) perms.addProperty(k, member);
        o.add("permissionsBundle", perms);
        return o;
    }

    private JsonObject parentJson(Node n) {
        JsonObject o = counts(n);
        o.addProperty("id", n.id);
        if (n.parentId != null) o.addProperty("parentId", n.parentId);
        o.addProperty("name", n.text("name"));
        o.addProperty("position", n.position);
        o.addProperty("positionName", positionName(n));
        o.addProperty("isParentOfChecklistItems", holdsItems(n));
        o.addProperty("isNameTranslated", false);
        o.addProperty("relatedDocumentsCount", 0);
        return o;
    }

    private static JsonObject userJson(State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("username", u.username);
        for (String key : new String[]{"firstName", "lastName", "companyName", "occupation"}) {
            if (u.profile.has(key)) o.add(key, u.profile.get(key));
        }
        return o;
    }
}
