/*
 * Stands in for: the endpoints of the app's REST backend that its background services reach
 * (services area: notification actions, geofencing), as their callers send them:
 *   POST  /projects/{projectId}/checkins            {startDate, userId?, previousCheckinEndDate?, ...}
 *         -> {createdCheckin, finishedCheckin?}: the user's active check-in (any project) ends
 *   PATCH /projects/{projectId}/checkins/{checkinId} {endDate?, comment?} -> the check-in (check-out)
 *   GET   /users/{userId}/checkins?isActive&page&limit -> the user's check-ins, newest first, paged
 *   PATCH /projects/{projectId}/invitations/{invitationKey}   accept (the invitee; by confirmation key):
 *         the invitee becomes a member with the invited role and watches the project
 *   DELETE /projects/{projectId}/invitations/{invitationId}   decline (the invitee) or cancel (a member)
 *   GET   /projects/{projectId}/invitations/{invitationId}/resend  (a project member; counts resends)
 *   POST  /projects/{projectId}/geofencing/regions/enter|exit {datetime}: the user's region visits;
 *         entering checks the user in (automatic check-in), leaving ends their check-in there
 *   GET   /geofencing/regions?lat&lng&limit -> the regions of the user's projects where the user
 *         has automatic check-in on (geofencing/watching/enable), nearest first
 *   GET   /projects/{projectId}/geofencing/configuration -> the project's region (data null: none)
 *   POST  /projects/{projectId}/issues {title, description, entryType, documentId, membersToAdd,
 *         categories, isPrivate, ...} -> 201 {id, title, description, entryType} (issue creation
 *         from the create-issue worker)
 *   POST  /projects/{projectId}/checklists/{checklistNodeId}/relatedIssues {issueId}: links an issue
 *         of the project to the checklist item (from the item it was linked to, if any)
 *   POST  /files/sas {projectId, extension, category, resourceId, milestoneInProjectId} -> {fileId,
 *         fileKey, uploadUrl}: a file slot of the project; PUT <uploadUrl> takes its bytes (the URL is
 *         the grant); a milestone photo joins its milestone's images once uploaded (MilestonesHandler)
 *   PATCH /files/{fileId}/uploadStatus {status}: "uploaded" needs the bytes first (400)
 *   POST  /projects/{projectId}/documents {title, fileId, folderId, shouldNotify} -> 201
 *         RemoteDocumentNodeDetails {id, key, projectId, title, version: 1, ...}, meta {webURL}
 *   PUT   /projects/{projectId}/documents/{documentKey} {comment, fileId, shouldNotify}: a new
 *         revision (version + 1) of the document
 *   GET   /projects/{projectId}/documents/{documentKey}[/{documentId}] -> the document's details with its latest
 *         revision as "original" {url, extension, status, key}
 *   GET   /files/{fileId}/content -> the file's bytes (the URL is the grant, as a SAS URL is)
 *   PATCH /projects/{projectId}/documents/{documentKey}/offlineAvailable/add | /remove: the user
 *         keeps the document on the device (isOfflineAvailable in the details)
 *   GET   /projects/documents/offlineAvailable?page&limit, /projects/{projectId}/documents/
 *         offlineAvailable?page&limit -> the details of the user's offline documents (as DocumentsHandler's
 *         GET of one gives them), paged
 *   (the details carry thumbnail, large and original as {url, extension, status, key}; the
 *   stand-in renders no previews, so all three serve the latest revision's bytes; and parent {id}:
 *   the document's folder, or at the top level the project's root folder, whose id is the project's)
 *   (the create-document jobs and the file download worker; a document's file must be an uploaded
 *   file of the same project)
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

    /** A project's geofencing region (a circle; radius in metres). */
    static final class Region {
        final String id;
        final String projectId;
        final double lat;
        final double lng;
        final float radius;

        Region(String id, String projectId, double lat, double lng, float radius) {
            this.id = id;
            this.projectId = projectId;
            this.lat = lat;
            this.lng = lng;
            this.radius = radius;
        }
    }

    /** An issue as created by the app (title and the rest of the request body as sent). */
    static final class Issue {
        final String id;
        final String projectId;
        final String authorId;
        final JsonObject fields;

        Issue(String id, String projectId, String authorId, JsonObject fields) {
            this.id = id;
            this.projectId = projectId;
            this.authorId = authorId;
            this.fields = fields;
        }
    }

    /** A file slot handed out by POST /files/sas, and the bytes put to its upload URL. */
    static final class FileSlot {
        final String id;
        final String key;
        final String projectId;
        final String extension;
        byte[] bytes;
        String status = "uploading";
        String milestoneId;   // a milestone photo's milestone (milestoneInProjectId), until it joins its images
        String uploaderId;    // the user who asked for the slot: a document revision's author

        FileSlot(String id, String key, String projectId, String extension) {
            this.id = id;
            this.key = key;
            this.projectId = projectId;
            this.extension = extension;
        }
    }

    /** A document and its revisions (file ids, oldest first). */
    static final class Document {
        final String id;
        final String key;
        final String projectId;
        String folderId;
        String title;
        final List<String> revisions = new ArrayList<>();
        final List<String> comments = new ArrayList<>();
        final java.util.Set<String> offlineUsers = new java.util.HashSet<>();
        String authorId;
        String updatedAt = Replies.now();

        Document(String id, String key, String projectId, String folderId, String title) {
            this.id = id;
            this.key = key;
            this.projectId = projectId;
            this.folderId = folderId;
            this.title = title;
        }
    }

    final Map<String, FileSlot> files = new LinkedHashMap<>();
    final Map<String, Document> documents = new LinkedHashMap<>();   // by key
    final Map<String, Issue> issues = new LinkedHashMap<>();
    final Map<String, List<String>> relatedIssues = new LinkedHashMap<>();   // checklist node -> issue ids
    final Map<String, CheckIn> checkIns = new LinkedHashMap<>();
    final Map<String, Region> regions = new LinkedHashMap<>();   // project id -> region
    final Map<String, Invitation> invitations = new LinkedHashMap<>();
    final List<RegionVisit> visits = new ArrayList<>();
    /** Serves the details of the offline documents as its own GET gives them (the copy kept on the device); set by DocumentsHandler. */
    DocumentsHandler documentsHandler;

    @Override
    public MockResponse handle(Call c) {
        if (c.route("POST", "/projects/{projectId}/checkins")) return checkIn(c);
        if (c.route("PATCH", "/projects/{projectId}/checkins/{checkinId}")) return checkOut(c);
        if (c.route("GET", "/users/{userId}/checkins")) return listCheckIns(c);
        if (c.route("PATCH", "/projects/{projectId}/invitations/{invitationKey}")) return accept(c);
        if (c.route("DELETE", "/projects/{projectId}/invitations/{invitationId}")) return decline(c);
        if (c.route("GET", "/projects/{projectId}/invitations/{invitationId}/resend")) return resend(c);
        if (c.route("POST", "/projects/{projectId}/geofencing/regions/{transition}")) return visit(c);
        if (c.route("GET", "/geofencing/regions")) return nearestRegions(c);
        if (c.route("POST", "/projects/{projectId}/issues")) return createIssue(c);
        if (c.route("POST", "/files/sas")) return fileSas(c);
        if (c.route("PUT", "/files/{fileId}/content")) {
            FileSlot f = files.get(c.param("fileId"));
            if (f == null) throw ApiError.notFound("No file " + c.param("fileId"));
            f.bytes = c.request.getBody().clone().readByteArray();
            return new MockResponse().setResponseCode(201);
        }
        if (c.route("PATCH", "/files/{fileId}/uploadStatus")) {
            FileSlot f = ownFile(c, c.param("fileId"), null);
            ApiError.Validation v = new ApiError.Validation();
            String status = Call.string(c.body(), "status", v);
            if (status == null) v.fail("status", "'status' is required");
            else if ("uploaded".equals(status) && f.bytes == null) v.fail("status", "The file has not been uploaded");
            v.throwIfAny();
            f.status = status;
            return Replies.noContent();
        }
        if (c.route("GET", "/files/{fileId}/content")) {
            FileSlot f = files.get(c.param("fileId"));
            if (f == null || f.bytes == null) throw ApiError.notFound("No file content " + c.param("fileId"));
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/octet-stream")
                    .setBody(new okio.Buffer().write(f.bytes));
        }
        if (c.route("GET", "/projects/documents/offlineAvailable")) return offlineDocuments(c, null);
        if (c.route("GET", "/projects/{projectId}/documents/offlineAvailable")) {
            return offlineDocuments(c, memberProject(c, c.user()).id);
        }
        if (c.route("GET", "/projects/{projectId}/documents/{documentKey}")
                || c.route("GET", "/projects/{projectId}/documents/{documentKey}/{documentId}")) {
            State.User me = c.user();
            Document d = projectDocument(c, memberProject(c, me));
            if (c.param("documentId") != null && !c.param("documentId").equals(d.id)) {
                throw ApiError.notFound("No document " + c.param("documentId"));
            }
            return Replies.ok(details(c, d, me), new JsonObject());
        }
        if (c.route("PATCH", "/projects/{projectId}/documents/{documentKey}/offlineAvailable/{change}")) {
            State.User me = c.user();
            Document d = projectDocument(c, memberProject(c, me));
            if (c.param("change").equals("add")) d.offlineUsers.add(me.id);
            else if (c.param("change").equals("remove")) d.offlineUsers.remove(me.id);
            else return null;
            return Replies.noContent();
        }
        if (c.route("POST", "/projects/{projectId}/documents")) return createDocument(c);
        if (c.route("PUT", "/projects/{projectId}/documents/{documentKey}")) return newRevision(c);
        if (c.route("POST", "/projects/{projectId}/checklists/{checklistNodeId}/relatedIssues")) {
            State.Project p = memberProject(c, c.user());
            ApiError.Validation v = new ApiError.Validation();
            String issueId = Call.string(c.body(), "issueId", v);
            Issue issue = issueId == null ? null : issues.get(issueId);
            if (issue == null || !issue.projectId.equals(p.id)) v.fail("issueId", "No issue " + issueId + " in the project");
            v.throwIfAny();
            List<String> linked = relatedIssues.computeIfAbsent(c.param("checklistNodeId"), k -> new ArrayList<>());
            if (linked.contains(issueId)) throw new ApiError(409, ErrorCodes.CONFLICT, "The issue is already related");
            for (List<String> other : relatedIssues.values()) other.remove(issueId);   // an issue's one checklist item
            linked.add(issueId);
            return Replies.noContent();
        }
        if (c.route("GET", "/projects/{projectId}/geofencing/configuration")) {
            Region r = regions.get(memberProject(c, c.user()).id);
            return Replies.ok(r == null ? com.google.gson.JsonNull.INSTANCE : region(r), new JsonObject());
        }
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
        // Joining makes the user a watcher, as the other ways into a project do.
        if (p.roles.put(me.id, inv.role) == null) p.watchers.add(me.id);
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
        CheckIn active = active(me.id);
        if (transition.equals("enter") && (active == null || !active.projectId.equals(p.id))) {
            if (active != null) active.endDate = datetime;
            CheckIn created = new CheckIn(c.state.newId(), p.id, me.id);
            created.startDate = datetime;
            checkIns.put(created.id, created);
        } else if (transition.equals("exit") && active != null && active.projectId.equals(p.id)) {
            active.endDate = datetime;
        }
        return Replies.noContent();
    }

    private MockResponse fileSas(Call c) {
        State.User me = c.user();
        ApiError.Validation v = new ApiError.Validation();
        String projectId = Call.string(c.body(), "projectId", v);
        String extension = Call.string(c.body(), "extension", v);
        if (extension == null || extension.equals("unknown")) v.fail("extension", "'extension' is required");
        v.throwIfAny();
        if (projectId != null) {
            State.Project p = c.state.projects.get(projectId);
            if (p == null || !p.roles.containsKey(me.id)) throw ApiError.notFound("No project " + projectId);
        }
        FileSlot f = new FileSlot(c.state.newId(), c.state.newId(), projectId, extension);
        files.put(f.id, f);
        f.uploaderId = me.id;
        f.milestoneId = Call.string(c.body(), "milestoneInProjectId", v);
        JsonObject o = new JsonObject();
        o.addProperty("fileId", f.id);
        o.addProperty("fileKey", f.key);
        String base = c.request.getRequestUrl().newBuilder().encodedPath("/").query(null).build().toString();
        o.addProperty("uploadUrl", base + "files/" + f.id + "/content");
        return Replies.ok(o, new JsonObject());
    }

    /** An uploaded file of the project, or a validation failure on field. */
    private FileSlot ownFile(Call c, String fileId, String projectId) {
        FileSlot f = fileId == null ? null : files.get(fileId);
        if (f == null || (projectId != null && !projectId.equals(f.projectId))) {
            throw ApiError.notFound("No file " + fileId + (projectId == null ? "" : " in the project"));
        }
        return f;
    }

    private MockResponse createDocument(Call c) {
        State.User me = c.user();
        State.Project p = memberProject(c, me);
        ApiError.Validation v = new ApiError.Validation();
        String title = Call.string(c.body(), "title", v);
        String fileId = Call.string(c.body(), "fileId", v);
        String folderId = Call.string(c.body(), "folderId", v);
        if (title == null || title.trim().isEmpty()) v.fail("title", "'title' is required");
        v.throwIfAny();
        FileSlot f = ownFile(c, fileId, p.id);
        if (!"uploaded".equals(f.status)) throw new ApiError(400, ErrorCodes.BAD_REQUEST, "The file is not uploaded");
        Document d = new Document(c.state.newId(), c.state.newId(), p.id, folderId, title.trim());
        d.authorId = me.id;
        d.revisions.add(f.id);
        d.comments.add(null);
        documents.put(d.key, d);
        JsonObject meta = new JsonObject();
        meta.addProperty("webURL", c.request.getRequestUrl().newBuilder().encodedPath("/documents/" + d.key).query(null).build().toString());
        return Replies.ok(document(d, f), meta);
    }

    private MockResponse newRevision(Call c) {
        State.User me = c.user();
        State.Project p = memberProject(c, me);
        Document d = documents.get(c.param("documentKey"));
        if (d == null || !d.projectId.equals(p.id)) throw ApiError.notFound("No document " + c.param("documentKey"));
        ApiError.Validation v = new ApiError.Validation();
        String fileId = Call.string(c.body(), "fileId", v);
        String comment = Call.string(c.body(), "comment", v);
        v.throwIfAny();
        FileSlot f = ownFile(c, fileId, p.id);
        if (!"uploaded".equals(f.status)) throw new ApiError(400, ErrorCodes.BAD_REQUEST, "The file is not uploaded");
        d.revisions.add(f.id);
        d.comments.add(comment);
        return Replies.ok(document(d, f), new JsonObject());
    }

    private Document projectDocument(Call c, State.Project p) {
        Document d = documents.get(c.param("documentKey"));
        if (d == null || !d.projectId.equals(p.id)) throw ApiError.notFound("No document " + c.param("documentKey"));
        return d;
    }

    /** A document's details as the user sees them, with its latest revision's file. */
    JsonObject details(Call c, Document d, State.User me) {
        FileSlot f = files.get(d.revisions.get(d.revisions.size() - 1));
        JsonObject o = document(d, f);
        o.addProperty("isOfflineAvailable", d.offlineUsers.contains(me.id));
        for (String image : new String[] {"thumbnail", "large", "original"}) {
            JsonObject file = new JsonObject();
            file.addProperty("url", c.request.getRequestUrl().newBuilder().encodedPath("/files/" + f.id + "/content").query(null).build().toString());
            file.addProperty("extension", f.extension);
            // The stand-in renders no previews: an uploaded file is its own finished rendition.
            file.addProperty("status", "uploaded".equals(f.status) ? "done" : f.status);
            file.addProperty("key", f.key);
            o.add(image, file);
        }
        return o;
    }

    private MockResponse offlineDocuments(Call c, String projectId) {
        State.User me = c.user();
        List<JsonElement> items = new ArrayList<>();
        for (Document d : documents.values()) {
            State.Project p = c.state.projects.get(d.projectId);
            if (p == null || !p.roles.containsKey(me.id) || !d.offlineUsers.contains(me.id)) continue;
            if (projectId != null && !projectId.equals(d.projectId)) continue;
            items.add(documentsHandler.details(c, d, me));
        }
        JsonArray out = new JsonArray();
        JsonObject meta = Replies.page(c, items, out);
        return Replies.ok(out, meta);
    }

    private static JsonObject document(Document d, FileSlot f) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("key", d.key);
        o.addProperty("projectId", d.projectId);
        o.addProperty("title", d.title);
        o.addProperty("version", d.revisions.size());
        o.addProperty("type", "file");
        o.addProperty("fileExtension", f.extension);
        // Every document has a parent: at the top level, the project's root folder (its id is the
        // project's; DocumentsHandler serves its gallery).
        JsonObject parent = new JsonObject();
        parent.addProperty("id", d.folderId != null ? d.folderId : d.projectId);
        o.add("parent", parent);
        return o;
    }

    private MockResponse createIssue(Call c) {
        State.User me = c.user();
        State.Project p = memberProject(c, me);
        ApiError.Validation v = new ApiError.Validation();
        String title = Call.string(c.body(), "title", v);
        if (title == null || title.trim().isEmpty()) v.fail("title", "'title' is required");
        v.throwIfAny();
        Issue issue = new Issue(c.state.newId(), p.id, me.id, c.body().deepCopy());
        issues.put(issue.id, issue);
        JsonObject o = new JsonObject();
        o.addProperty("id", issue.id);
        o.addProperty("title", title);
        o.add("description", issue.fields.get("description"));
        o.add("entryType", issue.fields.get("entryType"));
        return Replies.created(o);
    }

    private MockResponse nearestRegions(Call c) {
        State.User me = c.user();
        ApiError.Validation v = new ApiError.Validation();
        double lat = number(c, "lat", v);
        double lng = number(c, "lng", v);
        int limit = c.intQuery("limit", 20, v);
        if (limit < 1) v.fail("limit", "'limit' must be 1 or more");
        v.throwIfAny();
        List<JsonObject> found = new ArrayList<>();
        for (Region r : regions.values()) {
            State.Project p = c.state.projects.get(r.projectId);
            if (p == null || !p.roles.containsKey(me.id) || !p.autoCheckIn.contains(me.id)) continue;
            JsonObject o = region(r);
            o.addProperty("distance", distance(lat, lng, r.lat, r.lng));
            JsonObject project = new JsonObject();
            project.addProperty("id", p.id);
            project.addProperty("name", p.name());
            if (p.groupId != null) project.addProperty("parentId", p.groupId);
            o.add("project", project);
            found.add(o);
        }
        found.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(limit, found.size()); i++) out.add(found.get(i));
        return Replies.ok(out, new JsonObject());
    }

    private static double number(Call c, String name, ApiError.Validation v) {
        String raw = c.query(name);
        try {
            return Double.parseDouble(raw);
        } catch (NullPointerException | NumberFormatException e) {
            v.fail(name, "'" + name + "' must be a number");
            return 0;
        }
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonObject region(Region r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("lat", r.lat);
        o.addProperty("lng", r.lng);
        o.addProperty("radius", r.radius);
        return o;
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

    /** The user's newest check-in in the project, as the check-in endpoints answer it; null when none. */
    JsonElement latest(State state, String userId, String projectId) {
        CheckIn last = null;
        for (CheckIn ci : checkIns.values()) {
            if (ci.userId.equals(userId) && ci.projectId.equals(projectId)) last = ci;
        }
        return last == null ? com.google.gson.JsonNull.INSTANCE : json(state, last);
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
