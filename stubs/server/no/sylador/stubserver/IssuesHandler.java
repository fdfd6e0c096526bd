/*
 * Stands in for: the issue endpoints of the app's REST backend, as the issue list, the issue chat,
 * the issue details and entry history screens (presentation/project_issues) reach them through
 * remote/issues/IssuesApi.kt (issues/repository/IssueRepositoryImpl), the checklist repository and
 * DocumentsApi:
 *   GET    /projects/{projectId}/issues?page&limit&search&onlyMy&orderBy&hideResolved&onlyWithoutTasks
 *          &checklistItemId&referer&categories[] -> Envelope<List<RemoteIssue>, RemoteIssuesMeta>
 *          (referer getIssuesForChecklistItem: the issues related to the item; assignIssueForChecklistItem:
 *          those not related yet); each issue carries the checklist item it is linked to (assignedChecklistItem)
 *   GET    /projects/{projectId}/issues/categories -> Envelope<List<RemoteIssueCategory>, {}>
 *   GET    /projects/{projectId}/documents/{documentKey}/issues?page&limit -> issues made on the document
 *   GET    /projects/{projectId}/issues/{issueId} -> Envelope<RemoteIssueDetails, {}>
 *   PATCH  /projects/{projectId}/issues/{issueId} {title | isPrivate} (the author only) -> 204
 *   GET    /projects/{projectId}/issues/{issueId}/entries?size&dateBefore
 *          -> Envelope<RemoteIssueWithEntries, {totalChangeRequestsCost}>: the newest `size` entries
 *          before dateBefore, oldest first; reading the newest page marks the issue read for the caller
 *          (usersInIssue[].unreadCount is what each member has not read: the read-by receipts)
 *          (changeRequest, and that of each change-request entry, is the issue's: ChangeRequestsHandler)
 *   POST   /projects/{projectId}/issues/{issueId}/entries {entryType, message, imageFileId, documentId}
 *          -> 201 Envelope<[RemoteNewEntryResponse], {}>
 *   PATCH  /projects/{projectId}/issues/{issueId}/entries/{entryId} {message} (the author only)
 *          -> Envelope<RemoteUpdatedIssueEntry, {}>; the former text goes into the entry's history
 *   DELETE /projects/{projectId}/issues/{issueId}/entries/{entryId} (the author only) -> 204
 *   GET    /projects/{projectId}/issues/{issueId}/entries/{entryId}/history -> [{message, date, current}]
 *   PUT    /projects/{projectId}/issues/{issueId}/categories {categories: [id]} -> 204
 *   PATCH  /projects/{projectId}/issues/{issueId}/resolve {description, categories} -> 204
 *   PATCH  /projects/{projectId}/issues/{issueId}/reopen {description} -> 204
 *   PUT    /projects/{projectId}/issues/{issueId}/members {membersToAdd: [userId]} -> 204
 *   DELETE /projects/{projectId}/issues/{issueId}/members/{memberId} -> 204
 *   POST   /projects/{projectId}/issues/{issueId}/notifications {userIds} -> 204
 *   POST / DELETE /favorites/issues/{issueId} -> 204
 *   DELETE /projects/{projectId}/checklists/{checklistNodeId}/relatedIssues/{issueId}: unlinks the issue
 *          from the checklist item (404 when not linked to it) -> Envelope<RemoteIssueDetails, {}>
 * The issues themselves are the ones ServicesHandler creates (POST /projects/{projectId}/issues);
 * their conversation, status, members, categories and favourites live here. A private issue is
 * seen by its members only (404 for others).
 */
package no.sylador.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

final class IssuesHandler implements Handler {

    static final class Entry {
        final String id;
        final String authorId;
        final String type;
        final String createdAt;
        String message;
        String imageFileId;
        String documentId;
        final List<BlobsHandler.Blob> images = new ArrayList<>();   // a multi-image entry's uploaded blobs
        final List<String[]> history = new ArrayList<>();   // [message, date] of former versions

        Entry(String id, String authorId, String type, String createdAt) {
            this.id = id;
            this.authorId = authorId;
            this.type = type;
            this.createdAt = createdAt;
        }
    }

    /** The conversation and the changing state of one issue. */
    static final class Thread {
        final String createdAt = Replies.now();
        String updatedAt = createdAt;
        final long number;
        String status = "open";
        String resolvedAt;
        String resolvedBy;
        final List<Entry> entries = new ArrayList<>();
        final Set<String> members = new LinkedHashSet<>();
        final Map<String, Integer> read = new HashMap<>();   // user id -> entries read
        final Set<String> favoriteOf = new HashSet<>();
        final List<String> categoryIds = new ArrayList<>();
        final List<String> notified = new ArrayList<>();

        Thread(long number) {
            this.number = number;
        }
    }

    private final ServicesHandler services;
    private final TasksHandler tasks;
    ChangeRequestsHandler changeRequests;
    ChecklistsHandler checklists;   // set by StubServer: the checklist item an issue is linked to
    final Map<String, Thread> threads = new LinkedHashMap<>();
    final Map<String, Map<String, String>> categories = new LinkedHashMap<>();   // project -> id -> name
    private long numbers;

    IssuesHandler(ServicesHandler services, TasksHandler tasks) {
        this.services = services;
        this.tasks = tasks;
    }

    @Override
    public MockResponse handle(Call c) {
        if (c.route("GET", "/projects/{projectId}/issues/categories")) {
            project(c);
            JsonArray out = new JsonArray();
            categories.getOrDefault(c.param("projectId"), new LinkedHashMap<>())
                    .forEach((id, name) -> out.add(category(id, name)));
            return Replies.ok(out, new JsonObject());
        }
        if (c.route("GET", "/projects/{projectId}/issues")) return list(c, null);
        if (c.route("GET", "/projects/{projectId}/documents/{documentKey}/issues")) {
            ServicesHandler.Document d = services.documents.get(c.param("documentKey"));
            if (d == null) throw ApiError.notFound("No document " + c.param("documentKey"));
            return list(c, d.id);
        }
        boolean favorite = c.route("POST", "/favorites/issues/{issueId}");
        if (favorite || c.route("DELETE", "/favorites/issues/{issueId}")) {
            State.User me = c.user();
            ServicesHandler.Issue issue = services.issues.get(c.param("issueId"));
            if (issue == null || !visible(c, issue, me)) throw ApiError.notFound("No issue " + c.param("issueId"));
            if (favorite) thread(c, issue).favoriteOf.add(me.id);
            else thread(c, issue).favoriteOf.remove(me.id);
            return Replies.noContent();
        }
        if (c.route("GET", "/projects/{projectId}/issues/{issueId}")) {
            ServicesHandler.Issue issue = issue(c);
            return Replies.ok(details(c, issue), new JsonObject());
        }
        if (c.route("DELETE", "/projects/{projectId}/checklists/{checklistNodeId}/relatedIssues/{issueId}")) {
            ServicesHandler.Issue issue = issue(c);
            List<String> linked = services.relatedIssues.get(c.param("checklistNodeId"));
            if (linked == null || !linked.remove(issue.id)) throw ApiError.notFound("The issue is not related to " + c.param("checklistNodeId"));
            return Replies.ok(details(c, issue), new JsonObject());
        }
        if (c.route("PATCH", "/projects/{projectId}/issues/{issueId}")) {
            ServicesHandler.Issue issue = issue(c);
            author(c, issue);
            ApiError.Validation v = new ApiError.Validation();
            String title = Call.string(c.body(), "title", v);
            if (c.body().has("title") && (title == null || title.trim().isEmpty())) v.fail("title", "'title' must not be empty");
            v.throwIfAny();
            if (title != null) issue.fields.addProperty("title", title);
            if (c.body().has("isPrivate")) issue.fields.add("isPrivate", c.body().get("isPrivate"));
            thread(c, issue).updatedAt = Replies.now();
            return Replies.noContent();
        }
        if (c.route("GET", "/projects/{projectId}/issues/{issueId}/entries")) return entries(c);
        if (c.route("POST", "/projects/{projectId}/issues/{issueId}/entries")) return addEntry(c);
        if (c.route("PATCH", "/projects/{projectId}/issues/{issueId}/entries/{entryId}")) {
            ServicesHandler.Issue issue = issue(c);
            Entry e = ownEntry(c, issue);
            ApiError.Validation v = new ApiError.Validation();
            String message = Call.string(c.body(), "message", v);
            if (message == null || message.trim().isEmpty()) v.fail("message", "'message' is required");
            v.throwIfAny();
            e.history.add(new String[]{e.message, e.history.isEmpty() ? e.createdAt : Replies.now()});
            e.message = message;
            JsonObject o = new JsonObject();
            o.addProperty("id", e.id);
            o.addProperty("type", e.type);
            o.addProperty("message", e.message);
            o.addProperty("createdAt", e.createdAt);
            o.addProperty("isFirst", thread(c, issue).entries.indexOf(e) == 0);
            o.add("permissionsBundle", entryPermissions(e, c.user()));
            return Replies.ok(o, new JsonObject());
        }
        if (c.route("DELETE", "/projects/{projectId}/issues/{issueId}/entries/{entryId}")) {
            ServicesHandler.Issue issue = issue(c);
            Entry e = ownEntry(c, issue);
            thread(c, issue).entries.remove(e);
            return Replies.noContent();
        }
        if (c.route("GET", "/projects/{projectId}/issues/{issueId}/entries/{entryId}/history")) {
            ServicesHandler.Issue issue = issue(c);
            Entry e = entry(c, issue);
            JsonArray out = new JsonArray();
            for (String[] h : e.history) out.add(version(h[0], h[1], false));
            out.add(version(e.message, Replies.now(), true));
            return Replies.ok(out, new JsonObject());
        }
        if (c.route("PUT", "/projects/{projectId}/issues/{issueId}/categories")) {
            ServicesHandler.Issue issue = issue(c);
            setCategories(c, issue, c.body().get("categories"));
            return Replies.noContent();
        }
        boolean resolve = c.route("PATCH", "/projects/{projectId}/issues/{issueId}/resolve");
        if (resolve || c.route("PATCH", "/projects/{projectId}/issues/{issueId}/reopen")) {
            ServicesHandler.Issue issue = issue(c);
            State.User me = c.user();
            Thread t = thread(c, issue);
            boolean resolved = "resolved".equals(t.status);
            if (resolve == resolved) {
                throw new ApiError(409, ErrorCodes.CONFLICT, resolved ? "The issue is already resolved" : "The issue is not resolved");
            }
            if (resolve && c.body().has("categories")) setCategories(c, issue, c.body().get("categories"));
            t.status = resolve ? "resolved" : "reopened";
            t.resolvedAt = resolve ? Replies.now() : null;
            t.resolvedBy = resolve ? me.id : null;
            Entry e = new Entry(c.state.newId(), me.id, resolve ? "resolve-text" : "reopen-text", Replies.now());
            e.message = Call.string(c.body(), "description", new ApiError.Validation());
            post(t, e);
            return Replies.noContent();
        }
        if (c.route("PUT", "/projects/{projectId}/issues/{issueId}/members")) {
            ServicesHandler.Issue issue = issue(c);
            State.Project p = project(c);
            Thread t = thread(c, issue);
            for (String id : ids(c.body().get("membersToAdd"), "membersToAdd")) {
                if (!p.roles.containsKey(id)) throw new ApiError(400, ErrorCodes.BAD_REQUEST, id + " is not a member of the project");
                t.members.add(id);
            }
            return Replies.noContent();
        }
        if (c.route("DELETE", "/projects/{projectId}/issues/{issueId}/members/{memberId}")) {
            ServicesHandler.Issue issue = issue(c);
            if (!thread(c, issue).members.remove(c.param("memberId"))) throw ApiError.notFound("No member " + c.param("memberId"));
            return Replies.noContent();
        }
        if (c.route("POST", "/projects/{projectId}/issues/{issueId}/notifications")) {
            ServicesHandler.Issue issue = issue(c);
            thread(c, issue).notified.addAll(ids(c.body().get("userIds"), "userIds"));
            return Replies.noContent();
        }
        return null;
    }

    // ---- list ----

    private MockResponse list(Call c, String documentId) {
        State.User me = c.user();
        State.Project p = project(c);
        ApiError.Validation v = new ApiError.Validation();
        boolean onlyMy = c.boolQuery("onlyMy", false, v);
        boolean hideResolved = c.boolQuery("hideResolved", false, v);
        boolean withoutTasks = c.boolQuery("onlyWithoutTasks", false, v);
        String orderBy = c.query("orderBy") == null ? "updatedAt" : c.query("orderBy");
        if (!orderBy.equals("updatedAt") && !orderBy.equals("createdAt")) v.fail("orderBy", "'orderBy' must be updatedAt or createdAt");
        String referer = c.query("referer");
        String item = c.query("checklistItemId");
        if (referer != null && item == null) v.fail("checklistItemId", "'checklistItemId' is required with a referer");
        v.throwIfAny();
        String search = c.query("search") == null ? "" : c.query("search").trim().toLowerCase(Locale.ROOT);
        List<String> wanted = c.request.getRequestUrl().queryParameterValues("categories[]");
        List<String> related = item == null ? new ArrayList<>() : services.relatedIssues.getOrDefault(item, new ArrayList<>());

        List<ServicesHandler.Issue> found = new ArrayList<>();
        for (ServicesHandler.Issue issue : services.issues.values()) {
            if (!issue.projectId.equals(p.id) || !visible(c, issue, me)) continue;
            Thread t = thread(c, issue);
            if (documentId != null && !documentId.equals(text(issue.fields, "documentId"))) continue;
            if (onlyMy && !t.members.contains(me.id)) continue;
            if (hideResolved && "resolved".equals(t.status)) continue;
            if (withoutTasks && hasTasks(issue.id)) continue;
            if ("getIssuesForChecklistItem".equals(referer) && !related.contains(issue.id)) continue;
            if ("assignIssueForChecklistItem".equals(referer) && related.contains(issue.id)) continue;
            if (!wanted.isEmpty() && t.categoryIds.stream().noneMatch(wanted::contains)) continue;
            String words = (text(issue.fields, "title") + " " + text(issue.fields, "description")).toLowerCase(Locale.ROOT);
            if (!search.isEmpty() && !words.contains(search)) continue;
            found.add(issue);
        }
        Comparator<ServicesHandler.Issue> order = Comparator.comparing(
                i -> orderBy.equals("createdAt") ? thread(c, i).createdAt : thread(c, i).updatedAt);
        found.sort(order.thenComparing(i -> thread(c, i).number).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (ServicesHandler.Issue issue : found) items.add(summary(c, issue, me));
        JsonArray out = new JsonArray();
        JsonObject meta = Replies.page(c, items, out);
        return Replies.ok(out, meta);
    }

    private boolean hasTasks(String issueId) {
        for (TasksHandler.Task t : tasks.tasks.values()) if (issueId.equals(t.resourceId)) return true;
        return false;
    }

    private JsonObject summary(Call c, ServicesHandler.Issue issue, State.User me) {
        Thread t = thread(c, issue);
        JsonObject o = new JsonObject();
        o.addProperty("id", issue.id);
        o.addProperty("uniqueId", String.valueOf(t.number));
        o.add("title", issue.fields.get("title"));
        o.add("description", issue.fields.get("description"));
        o.addProperty("dateCreated", t.createdAt);
        o.addProperty("dateChanged", t.updatedAt);
        o.addProperty("status", t.status);
        o.add("categories", categories(c, issue));
        o.addProperty("isPrivate", isPrivate(issue));
        o.addProperty("isFavorite", t.favoriteOf.contains(me.id));
        o.addProperty("entriesTotalCount", t.entries.size());
        o.addProperty("entriesUnreadCount", t.entries.size() - t.read.getOrDefault(me.id, 0));
        linkedItem(c, issue, o);
        return o;
    }

    // ---- details and entries ----

    private JsonObject details(Call c, ServicesHandler.Issue issue) {
        State.User me = c.user();
        Thread t = thread(c, issue);
        JsonObject o = new JsonObject();
        o.addProperty("id", issue.id);
        o.add("title", issue.fields.get("title"));
        o.add("description", issue.fields.get("description"));
        o.addProperty("isPrivate", isPrivate(issue));
        o.addProperty("isFavorite", t.favoriteOf.contains(me.id));
        o.add("categories", categories(c, issue));
        o.add("usersInIssue", usersInIssue(c, t));
        changeRequestFigures(c, issue, o);
        o.addProperty("totalTasksCount", countTasks(issue.id, null));
        o.addProperty("openTasksCount", countTasks(issue.id, "open"));
        o.addProperty("completeTasksCount", countTasks(issue.id, "complete"));
        o.addProperty("rejectedTasksCount", countTasks(issue.id, "rejected"));
        o.addProperty("createdAt", t.createdAt);
        o.add("createdBy", user(c.state, issue.authorId));
        if (t.resolvedAt != null) {
            o.addProperty("resolvedAt", t.resolvedAt);
            o.add("resolvedBy", user(c.state, t.resolvedBy));
        }
        linkedItem(c, issue, o);
        boolean author = issue.authorId.equals(me.id);
        JsonObject permissions = new JsonObject();
        permissions.addProperty("canEditIssueTitle", author);
        permissions.addProperty("canEditIssueVisibility", author);
        permissions.addProperty("canViewMembers", true);
        permissions.addProperty("canUnlinkFromChecklistItem", true);
        permissions.addProperty("canViewChangeRequestsDetails", true);
        permissions.addProperty("canViewChangeRequestsTotalCost", true);
        o.add("permissionsBundle", permissions);
        return o;
    }

    /** Adds the checklist item that the issue is linked to (ServicesHandler.relatedIssues), if any, as a node. */
    private void linkedItem(Call c, ServicesHandler.Issue issue, JsonObject o) {
        for (Map.Entry<String, List<String>> r : services.relatedIssues.entrySet()) {
            ChecklistsHandler.Node n = checklists.nodes.get(r.getKey());
            if (r.getValue().contains(issue.id) && n != null) {
                o.add("assignedChecklistItem", checklists.nodeJson(project(c), c.user(), n));
                return;
            }
        }
    }

    /** The issue's change request (one an issue, ChangeRequestsHandler) counted unless deleted: count, accepted, cost, currency. */
    private void changeRequestFigures(Call c, ServicesHandler.Issue issue, JsonObject o) {
        changeRequests.fromIssues(c.state);
        ChangeRequestsHandler.ChangeRequest r = changeRequests.requests.get(issue.id);
        boolean counted = r != null && !r.status.equals("deleted");
        o.addProperty("totalChangeRequestsCount", counted ? 1 : 0);
        o.addProperty("acceptedChangeRequestCount", counted && r.status.equals("accepted") ? 1 : 0);
        o.addProperty("totalChangeRequestsCost", counted ? r.costValue : 0.0);
        if (counted) o.addProperty("changeRequestCostCurrency", r.costCurrency);
        else o.add("changeRequestCostCurrency", project(c).fields.get("currency"));   // the project's, if it has one
    }

    private int countTasks(String issueId, String status) {
        int n = 0;
        for (TasksHandler.Task t : tasks.tasks.values()) {
            if (issueId.equals(t.resourceId) && (status == null || status.equals(t.status))) n++;
        }
        return n;
    }

    private MockResponse entries(Call c) {
        State.User me = c.user();
        ServicesHandler.Issue issue = issue(c);
        Thread t = thread(c, issue);
        ApiError.Validation v = new ApiError.Validation();
        int size = c.intQuery("size", 20, v);
        if (size < 1) v.fail("size", "'size' must be 1 or more");
        v.throwIfAny();
        String before = c.query("dateBefore");
        List<Entry> older = new ArrayList<>();
        for (Entry e : t.entries) if (before == null || e.createdAt.compareTo(normalise(before)) < 0) older.add(e);
        List<Entry> page = older.subList(Math.max(0, older.size() - size), older.size());
        if (before == null) t.read.put(me.id, t.entries.size());

        JsonObject o = new JsonObject();
        JsonArray entries = new JsonArray();
        String role = project(c).roles.get(me.id);
        JsonObject entryRequest = changeRequests.forIssue(c.state, issue.id, false, role, me.id);
        for (Entry e : page) {
            JsonObject entry = entry(t, e, me);
            if ("change-request".equals(e.type)) entry.add("changeRequest", entryRequest);
            entries.add(entry);
        }
        o.add("entries", entries);
        o.add("changeRequest", changeRequests.forIssue(c.state, issue.id, true, role, me.id));
        o.add("usersInIssue", usersInIssue(c, t));
        JsonObject permissions = new JsonObject();
        boolean open = !"resolved".equals(t.status);
        for (String key : new String[]{"canViewInput", "canAddChangeRequest", "canResolveIssue", "canAddTask",
                "canEditIssueCategory", "canNotifyMembers", "canAddMember", "canRemoveMember"}) {
            permissions.addProperty(key, open);
        }
        permissions.addProperty("canReopenIssue", !open);
        permissions.addProperty("canViewIssueResolvedInfo", !open);
        o.add("permissionsBundle", permissions);
        o.add("categories", categories(c, issue));
        o.addProperty("isPrivate", isPrivate(issue));
        o.addProperty("isFavorite", t.favoriteOf.contains(me.id));
        o.addProperty("totalTasksCount", countTasks(issue.id, null));
        o.addProperty("openTasksCount", countTasks(issue.id, "open"));
        changeRequestFigures(c, issue, o);
        JsonObject meta = new JsonObject();
        meta.add("totalChangeRequestsCost", o.get("totalChangeRequestsCost"));
        return Replies.ok(o, meta);
    }

    /** The app sends Joda's default form (e.g. 2026-12-14T17:40:35.123Z); entries are stored as +0000. */
    private static String normalise(String date) {
        return java.time.OffsetDateTime.parse(date.replaceAll("([+-]\\d\\d)(\\d\\d)$", "$1:$2"))
                .atZoneSameInstant(java.time.ZoneOffset.UTC)
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxx"));
    }

    private MockResponse addEntry(Call c) {
        if ("change-request".equals(text(c.body(), "entryType"))) return addChangeRequestEntry(c);
        State.User me = c.user();
        ServicesHandler.Issue issue = issue(c);
        Thread t = thread(c, issue);
        ApiError.Validation v = new ApiError.Validation();
        String type = Call.string(c.body(), "entryType", v);
        String message = Call.string(c.body(), "message", v);
        String imageFileId = Call.string(c.body(), "imageFileId", v);
        String documentId = Call.string(c.body(), "documentId", v);
        if ("text".equals(type) && (message == null || message.trim().isEmpty())) v.fail("message", "'message' is required");
        else if (("image".equals(type) || "document-snippet".equals(type)) && (imageFileId == null || !services.files.containsKey(imageFileId))) {
            v.fail("imageFileId", "No uploaded file " + imageFileId);
        } else if ("document".equals(type) && documentId == null) v.fail("documentId", "'documentId' is required");
        else if (!java.util.Arrays.asList("text", "image", "document", "document-snippet").contains(type)) {
            v.fail("entryType", "'entryType' must be text, image, document or document-snippet");
        }
        v.throwIfAny();
        if ("resolved".equals(t.status)) throw new ApiError(403, ErrorCodes.FORBIDDEN, "The issue is resolved");
        Entry e = new Entry(c.state.newId(), me.id, type, Replies.now());
        e.message = message;
        e.imageFileId = imageFileId;
        e.documentId = documentId;
        JsonObject o = posted(c, t, e, me);
        o.addProperty("isFirst", false);
        if (o.has("images")) o.add("image", o.getAsJsonArray("images").get(0));
        JsonArray out = new JsonArray();
        out.add(o);
        return Replies.created(out);
    }

    /**
     * A change-request entry {changeRequestTitle, changeRequestCostValue, changeRequestCostCurrency,
     * changeRequestDaysImpact}: stores the issue's change request (one an issue), which
     * ChangeRequestsHandler then lists, and posts the entry that tells of it.
     */
    private MockResponse addChangeRequestEntry(Call c) {
        State.User me = c.user();
        ServicesHandler.Issue issue = issue(c);
        Thread t = thread(c, issue);
        ApiError.Validation v = new ApiError.Validation();
        String title = Call.string(c.body(), "changeRequestTitle", v);
        String cost = Call.string(c.body(), "changeRequestCostValue", v);
        if (title == null || title.trim().isEmpty()) v.fail("changeRequestTitle", "'changeRequestTitle' is required");
        if (cost == null || !cost.matches("-?\\d+(\\.\\d+)?")) v.fail("changeRequestCostValue", "'changeRequestCostValue' must be a number");
        v.throwIfAny();
        if ("resolved".equals(t.status)) throw new ApiError(403, ErrorCodes.FORBIDDEN, "The issue is resolved");
        if (issue.fields.has("changeRequest")) throw new ApiError(409, ErrorCodes.CONFLICT, "The issue has a change request");
        JsonObject request = new JsonObject();
        request.addProperty("title", title);
        request.addProperty("costValue", Double.parseDouble(cost));
        JsonElement currency = c.body().get("changeRequestCostCurrency");
        if (currency != null && !currency.isJsonNull()) request.add("costCurrency", currency);
        JsonElement days = c.body().get("changeRequestDaysImpact");
        if (days != null && !days.isJsonNull()) request.add("daysImpact", days);
        issue.fields.add("changeRequest", request);
        Entry e = new Entry(c.state.newId(), me.id, "change-request", Replies.now());
        JsonObject o = posted(c, t, e, me);
        o.add("changeRequest", changeRequests.forIssue(c.state, issue.id, false, project(c).roles.get(me.id), me.id));
        JsonArray out = new JsonArray();
        out.add(o);
        return Replies.created(out);
    }

    /** Posts the caller's new entry, read by the caller, and answers it as the entries list does. */
    private JsonObject posted(Call c, Thread t, Entry e, State.User me) {
        post(t, e);
        t.read.put(me.id, t.entries.size());
        JsonObject o = entry(t, e, me);
        o.addProperty("createdAt", e.createdAt);
        o.add("author", user(c.state, me.id));
        o.add("readBy", new JsonArray());
        return o;
    }

    private static void post(Thread t, Entry e) {
        t.entries.add(e);
        t.members.add(e.authorId);
        t.updatedAt = e.createdAt;
    }

    private JsonObject entry(Thread t, Entry e, State.User me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", e.id);
        o.addProperty("type", e.type);
        o.addProperty("dateCreated", e.createdAt);
        o.addProperty("authorId", e.authorId);
        if (e.message != null) o.addProperty("message", e.message);
        if (e.documentId != null) o.addProperty("documentId", e.documentId);
        if (e.imageFileId != null) {
            ServicesHandler.FileSlot f = services.files.get(e.imageFileId);
            JsonObject image = new JsonObject();
            image.addProperty("key", f.key);
            image.addProperty("url", "/files/" + f.id + "/content");
            image.addProperty("status", "done");
            image.addProperty("extension", f.extension);
            JsonArray images = new JsonArray();
            images.add(image);
            o.add("images", images);
            o.add("thumbnail", image);
            o.addProperty("imagesCount", 1);
        }
        if (!e.images.isEmpty()) blobImages(o, e);
        o.addProperty("isFirstEntry", t.entries.indexOf(e) == 0);
        o.addProperty("hasHistory", !e.history.isEmpty());
        o.add("permissionsBundle", entryPermissions(e, me));
        return o;
    }

    /**
     * The entry that the backend makes once the last blob of an entry-multi-image container
     * (BlobsHandler) is uploaded: its id is the container's resource id, its issue and message come
     * from the blobs' meta.
     */
    void addImagesEntry(State state, List<BlobsHandler.Blob> images) {
        BlobsHandler.Blob last = images.get(images.size() - 1);
        ServicesHandler.Issue issue = services.issues.get(text(last.meta, "issueId"));
        if (issue == null) return;   // the issue is gone: the images stay, no entry
        Thread t = thread(state, issue);
        Entry e = new Entry(last.resourceId, last.userId, "multi-image", Replies.now());
        e.message = text(last.meta, "message");
        e.images.addAll(images);
        post(t, e);
        t.read.put(last.userId, t.entries.size());
    }

    /** Whether an entry with the id is in any issue's conversation. */
    boolean hasEntry(String entryId) {
        for (Thread t : threads.values()) for (Entry e : t.entries) if (e.id.equals(entryId)) return true;
        return false;
    }

    private static void blobImages(JsonObject o, Entry e) {
        JsonArray images = new JsonArray();
        for (BlobsHandler.Blob b : e.images) {
            JsonObject image = new JsonObject();
            image.addProperty("key", b.id);
            image.addProperty("url", "/images/" + b.id);
            image.addProperty("status", "done");
            image.addProperty("extension", b.fileExtension);
            images.add(image);
        }
        o.add("images", images);
        o.add("thumbnail", images.get(0));
        o.addProperty("imagesCount", images.size());
    }

    private static JsonObject entryPermissions(Entry e, State.User me) {
        boolean own = e.authorId.equals(me.id);
        JsonObject p = new JsonObject();
        p.addProperty("canRemove", own);
        p.addProperty("canEdit", own && "text".equals(e.type));
        p.addProperty("canViewHistoryLog", !e.history.isEmpty());
        return p;
    }

    private static JsonObject version(String message, String date, boolean current) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("date", date);
        o.addProperty("current", current);
        return o;
    }

    private JsonArray usersInIssue(Call c, Thread t) {
        JsonArray out = new JsonArray();
        for (String id : t.members) {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("unreadCount", t.entries.size() - Math.min(t.read.getOrDefault(id, 0), t.entries.size()));
            o.add("user", user(c.state, id));
            out.add(o);
        }
        return out;
    }

    static JsonObject user(State state, String id) {
        State.User u = state.usersById.get(id);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        if (u == null) return o;
        o.addProperty("username", u.username);
        for (String key : new String[]{"firstName", "lastName", "companyName"}) {
            if (u.profile.has(key)) o.add(key, u.profile.get(key));
        }
        return o;
    }

    // ---- categories ----

    private void setCategories(Call c, ServicesHandler.Issue issue, JsonElement given) {
        Map<String, String> known = categories.getOrDefault(issue.projectId, new LinkedHashMap<>());
        List<String> ids = ids(given, "categories");
        for (String id : ids) {
            if (!known.containsKey(id)) throw new ApiError(400, ErrorCodes.BAD_REQUEST, "No category " + id);
        }
        Thread t = thread(c, issue);
        t.categoryIds.clear();
        t.categoryIds.addAll(ids);
    }

    private JsonArray categories(Call c, ServicesHandler.Issue issue) {
        Map<String, String> known = categories.getOrDefault(issue.projectId, new LinkedHashMap<>());
        JsonArray out = new JsonArray();
        for (String id : thread(c, issue).categoryIds) if (known.containsKey(id)) out.add(category(id, known.get(id)));
        return out;
    }

    private static JsonObject category(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    // ---- lookups ----

    /** The issue's thread; made on first use from what the create call stored (its first entry is the description). */
    private Thread thread(Call c, ServicesHandler.Issue issue) {
        return thread(c.state, issue);
    }

    Thread thread(State state, ServicesHandler.Issue issue) {
        Thread t = threads.get(issue.id);
        if (t != null) return t;
        t = new Thread(++numbers);
        threads.put(issue.id, t);
        t.members.add(issue.authorId);
        for (String id : ids(issue.fields.get("membersToAdd"), "membersToAdd")) t.members.add(id);
        JsonElement given = issue.fields.get("categories");
        if (given != null && given.isJsonArray()) {
            for (JsonElement e : given.getAsJsonArray()) if (e.isJsonPrimitive()) t.categoryIds.add(e.getAsString());
        }
        Entry first = new Entry(state.newId(), issue.authorId, "text", t.createdAt);
        String description = text(issue.fields, "description");
        first.message = description.isEmpty() ? text(issue.fields, "title") : description;
        first.imageFileId = services.files.containsKey(text(issue.fields, "imageFileId")) ? text(issue.fields, "imageFileId") : null;
        t.entries.add(first);
        t.read.put(issue.authorId, 1);
        return t;
    }

    private static List<String> ids(JsonElement given, String key) {
        List<String> out = new ArrayList<>();
        if (given == null || given.isJsonNull()) return out;
        if (!given.isJsonArray()) throw new ApiError(400, ErrorCodes.BAD_REQUEST, "'" + key + "' must be a list");
        for (JsonElement e : given.getAsJsonArray()) {
            if (!e.isJsonPrimitive()) throw new ApiError(400, ErrorCodes.BAD_REQUEST, "'" + key + "' must be a list of ids");
            out.add(e.getAsString());
        }
        return out;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean isPrivate(ServicesHandler.Issue issue) {
        JsonElement e = issue.fields.get("isPrivate");
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private boolean visible(Call c, ServicesHandler.Issue issue, State.User me) {
        return !isPrivate(issue) || thread(c, issue).members.contains(me.id);
    }

    private static State.Project project(Call c) {
        return ProjectsHandler.memberProject(c, c.user(), c.param("projectId"));
    }

    private ServicesHandler.Issue issue(Call c) {
        State.User me = c.user();
        State.Project p = project(c);
        ServicesHandler.Issue issue = services.issues.get(c.param("issueId"));
        if (issue == null || !issue.projectId.equals(p.id) || !visible(c, issue, me)) {
            throw ApiError.notFound("No issue " + c.param("issueId"));
        }
        return issue;
    }

    private static void author(Call c, ServicesHandler.Issue issue) {
        if (!issue.authorId.equals(c.user().id)) throw new ApiError(403, ErrorCodes.FORBIDDEN, "Only the author may change the issue");
    }

    private Entry entry(Call c, ServicesHandler.Issue issue) {
        for (Entry e : thread(c, issue).entries) if (e.id.equals(c.param("entryId"))) return e;
        throw ApiError.notFound("No entry " + c.param("entryId"));
    }

    private Entry ownEntry(Call c, ServicesHandler.Issue issue) {
        Entry e = entry(c, issue);
        if (!e.authorId.equals(c.user().id)) throw new ApiError(403, ErrorCodes.FORBIDDEN, "Only the author may change the entry");
        return e;
    }
}
