/*
 * Stands in for: the app's REST backend, which can't be had. A small in-memory server on
 * 127.0.0.1 (a free port), run in the same process as the Robolectric tests, serving the endpoints
 * that the app's jobs call, written from their callers (see each handler's header):
 * users and session (UsersHandler), projects and project groups (ProjectsHandler), push devices
 * (DevicesHandler), counters (CountersHandler), check-ins, invitations and geofencing regions
 * reached by the background services (ServicesHandler). Answers use the app's envelope
 * {"data": ..., "meta": {...}}; errors are a JSON array whose first item carries "errorCode"
 * (numbers in ErrorCodes). Requests it doesn't know get 404. HTTP is okhttp's MockWebServer with
 * a Dispatcher; the logic is the stand-in's own.
 *
 * Usage: StubServer server = new StubServer(); String baseUrl = server.start(); ...
 * server.shutdown();
 *
 * The methods below start() / shutdown() are TEST HOOKS: they stand in for what happens outside
 * the app (the code "sent" by SMS, the reset mail, projects made in the web app, activity in areas
 * not served yet). They change or read the same state the endpoints use.
 */
package no.sylador.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

public final class StubServer {
    /** Project roles as the app's RemoteRole enum spells them. */
    private static final List<String> ROLES = Arrays.asList("Owner", "MasterBuilder", "Supervisor",
            "Client", "Contributor", "Supplier", "Spectator", "OrganizationAdmin", "Demo");

    private final State state = new State();
    private final MockWebServer server = new MockWebServer();
    private final ServicesHandler services = new ServicesHandler();
    private final AnnouncementsHandler announcements = new AnnouncementsHandler();
    private final BlobsHandler blobs = new BlobsHandler();
    private final ChecklistsHandler checklists = new ChecklistsHandler(blobs);
    private final MaintenanceHandler maintenance = new MaintenanceHandler();
    private final DocumentsHandler documents = new DocumentsHandler(services);
    private final TasksHandler tasks = new TasksHandler(services);
    private final FormsHandler forms = new FormsHandler();
    private final DocumentEditsHandler edits = new DocumentEditsHandler(services, documents, forms);
    private final ReportsHandler reports = new ReportsHandler();
    private final IssuesHandler issues = new IssuesHandler(services, tasks);
    { blobs.issues = issues; checklists.services = services; issues.checklists = checklists; }
    private final MilestonesHandler milestones = new MilestonesHandler(services);
    private final ChangeRequestsHandler changeRequests = new ChangeRequestsHandler(services);
    { issues.changeRequests = changeRequests; }
    private final TimeTracksHandler timeTracks = new TimeTracksHandler();
    private final NotificationsHandler notifications = new NotificationsHandler();
    private final MemberCheckInsHandler memberCheckIns = new MemberCheckInsHandler(services);

    public StubServer() {
        server.setDispatcher(new StubDispatcher(state, Arrays.<Handler>asList(
                maintenance,
                new UsersHandler(notifications),
                changeRequests,
                new ProjectsHandler(services),
                new DevicesHandler(),
                new CountersHandler(),
                new FavoritesHandler(services, documents, issues, checklists),
                new CommentsHandler(tasks),
                memberCheckIns,
                milestones,
                timeTracks,
                notifications,
                new MembersHandler(services),
                checklists,
                announcements,
                blobs,
                new MediaHandler(blobs, issues, services),
                edits,
                documents,
                services,
                issues,
                tasks,
                forms,
                reports)));
    }

    /** Starts on 127.0.0.1 on a free port and returns the base URL, e.g. "http://127.0.0.1:41234/". */
    public String start() {
        try {
            server.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public void shutdown() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- test hooks: blobs ----

    /** The status of each blob created for the given resource ("pending", "uploading", "uploaded", ...). */
    public List<String> blobStatuses(String resourceId) {
        synchronized (state) {
            List<String> out = new java.util.ArrayList<>();
            for (BlobsHandler.Blob b : blobs.blobs.values()) if (b.resourceId.equals(resourceId)) out.add(b.status);
            return out;
        }
    }

    // ---- test hooks: users and session ----

    /**
     * Test hook: turns two-factor login on or off for a registered user. enabled: login needs the
     * six-digit code (is2FAEnabled); required: the account must use it (is2FARequired), so without
     * enabled the login is refused.
     */
    public void setTwoFactor(String email, boolean enabled, boolean required) {
        synchronized (state) {
            State.User u = user(email);
            u.twoFactorEnabled = enabled;
            u.twoFactorRequired = required;
        }
    }

    /** Test hook: the last two-factor code "sent" to the user (by SMS in the real service), or null. */
    public String lastTwoFactorCode(String email) {
        synchronized (state) {
            return user(email).lastCode;
        }
    }

    /** Test hook: the last password reset token "mailed" to the user, or null. */
    public String lastPasswordResetToken(String email) {
        synchronized (state) {
            return user(email).lastResetToken;
        }
    }

    /** Test hook: ends every session of the user, so their bearer tokens get 401 from now on. */
    public void expireSessions(String email) {
        synchronized (state) {
            state.endSessions(user(email).id);
        }
    }

    /** Test hook: the push tokens (PUT /devices/{id}) of the user's registered devices. */
    public List<String> deviceTokens(String email) {
        synchronized (state) {
            String userId = user(email).id;
            List<String> tokens = new ArrayList<>();
            for (State.Device d : state.devices.values()) {
                if (d.userId.equals(userId) && d.deviceToken != null) tokens.add(d.deviceToken);
            }
            return tokens;
        }
    }

    // ---- test hooks: projects (the app has no call that creates them) ----

    /** Test hook: stores a project group; parentGroupId null for a top-level group. Returns its id. */
    public String addProjectGroup(String name, String parentGroupId) {
        synchronized (state) {
            if (parentGroupId != null && !state.groups.containsKey(parentGroupId)) {
                throw new IllegalArgumentException("No project group " + parentGroupId);
            }
            State.Group g = new State.Group(state.newId(), name, parentGroupId);
            state.groups.put(g.id, g);
            return g.id;
        }
    }

    /**
     * Test hook: stores a project in a group (null: top level) with one member, whose role is one
     * of RemoteRole's values ("Owner", "Contributor", ...). Returns the project id.
     */
    public String addProject(String name, String groupId, String memberEmail, String role) {
        synchronized (state) {
            if (groupId != null && !state.groups.containsKey(groupId)) {
                throw new IllegalArgumentException("No project group " + groupId);
            }
            State.Project p = new State.Project(state.newId());
            p.fields.addProperty("name", name);
            p.fields.addProperty("type", "construction");
            p.fields.addProperty("isFinished", false);
            p.fields.addProperty("startDate", Replies.now());
            p.groupId = groupId;
            p.updatedAt = Replies.now();
            state.projects.put(p.id, p);
            addProjectMember(p.id, memberEmail, role);
            return p.id;
        }
    }

    /**
     * Test hook: adds a member to a project (or changes their role). A new member watches the
     * project, as joining one does (the home screen's default filter lists watched projects);
     * PATCH /projects/{uuid}/unwatch ends that.
     */
    public void addProjectMember(String projectId, String email, String role) {
        synchronized (state) {
            if (!ROLES.contains(role)) throw new IllegalArgumentException("Unknown role " + role + "; one of " + ROLES);
            State.Project p = project(projectId);
            String userId = user(email).id;
            if (p.roles.put(userId, role) == null) p.watchers.add(userId);
        }
    }

    /**
     * Test hook: sets one RemoteProject field of a stored project (e.g. "isFinished", "progress",
     * "company", "addressCity"), as an edit in the web app would.
     */
    public void setProjectField(String projectId, String field, JsonElement value) {
        synchronized (state) {
            State.Project p = project(projectId);
            if (field.equals("id")) throw new IllegalArgumentException("The id is made by the server");
            p.fields.add(field, value);
            p.updatedAt = Replies.now();
        }
    }

    /**
     * Test hook: raises one of a member's project counters (State.COUNTERS: unreadIssuesCount,
     * unreadDocumentsCount, overdueChecklistItemsCount, openTasksCount, overdueTasksCount), standing
     * in for activity in areas that this server doesn't serve yet.
     */
    public void bumpCounter(String email, String projectId, String counter, int by) {
        synchronized (state) {
            if (!Arrays.asList(State.COUNTERS).contains(counter)) {
                throw new IllegalArgumentException("Unknown counter " + counter);
            }
            State.Project p = project(projectId);
            String userId = user(email).id;
            if (!p.roles.containsKey(userId)) throw new IllegalArgumentException(email + " is not a member");
            p.counters.computeIfAbsent(userId, k -> new HashMap<>()).merge(counter, by, Integer::sum);
        }
    }

    // ---- test hooks: background services (check-ins, invitations, geofencing regions) ----

    /** Test hook: the id of the user's check-in that has not ended, or null. */
    public String activeCheckIn(String email) {
        synchronized (state) {
            ServicesHandler.CheckIn ci = services.active(user(email).id);
            return ci == null ? null : ci.id;
        }
    }

    /**
     * Test hook: a project member invites email with role, as the web app would; returns the
     * invitation's {id, confirmation key}.
     */
    public String[] invite(String projectId, String email, String role) {
        synchronized (state) {
            if (!ROLES.contains(role)) throw new IllegalArgumentException("Unknown role " + role);
            project(projectId);
            ServicesHandler.Invitation inv = new ServicesHandler.Invitation(state.newId(), state.newSecret(), projectId, email, role);
            services.invitations.put(inv.id, inv);
            return new String[] {inv.id, inv.key};
        }
    }

    /** Test hook: how often the invitation was resent, or -1 once it is gone (accepted, declined). */
    public int invitationResends(String invitationId) {
        synchronized (state) {
            ServicesHandler.Invitation inv = services.invitations.get(invitationId);
            return inv == null ? -1 : inv.resent;
        }
    }

    /**
     * Test hook: publishes an announcement for Android, shown from now on for the given minutes
     * (as made in the web app). Returns its id.
     */
    public String addAnnouncement(String text, int minutes) {
        synchronized (state) {
            java.time.OffsetDateTime now = java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC);
            AnnouncementsHandler.Announcement a = new AnnouncementsHandler.Announcement(
                    state.newId(), text, "android", now.minusMinutes(1), now.plusMinutes(minutes));
            announcements.announcements.put(a.id, a);
            return a.id;
        }
    }

    /** Test hook: whether the user has seen (dismissed) the announcement. */
    public boolean announcementSeen(String announcementId, String email) {
        synchronized (state) {
            return announcements.announcements.get(announcementId).seenBy.contains(user(email).id);
        }
    }

    /** Test hook: the e-mail addresses and roles ("email:Role") of the project's pending invitations. */
    public List<String> pendingInvitations(String projectId) {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            for (ServicesHandler.Invitation i : services.invitations.values()) {
                if (i.projectId.equals(projectId)) out.add(i.email + ":" + i.role);
            }
            return out;
        }
    }

    /** Test hook: the id of the project's pending invitation of email, or null. */
    public String invitationId(String projectId, String email) {
        synchronized (state) {
            for (ServicesHandler.Invitation i : services.invitations.values()) {
                if (i.projectId.equals(projectId) && i.email.equals(email)) return i.id;
            }
            return null;
        }
    }

    /** Test hook: whether the user has made the project available offline. */
    public boolean isOfflineAvailable(String projectId, String email) {
        synchronized (state) {
            return project(projectId).offline.contains(user(email).id);
        }
    }

    /** Test hook: whether the user watches (has as favourite) the project. */
    public boolean isWatching(String projectId, String email) {
        synchronized (state) {
            return project(projectId).watchers.contains(user(email).id);
        }
    }

    /** Test hook: the user's role in the project, or null when not a member. */
    public String projectRole(String projectId, String email) {
        synchronized (state) {
            return project(projectId).roles.get(user(email).id);
        }
    }

    /** Test hook: the user's geofencing region transitions in the project ("enter", "exit"), in order. */
    public List<String> regionVisits(String email, String projectId) {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            for (ServicesHandler.RegionVisit v : services.visits) {
                if (v.userId.equals(user(email).id) && v.projectId.equals(projectId)) out.add(v.transition);
            }
            return out;
        }
    }

    /** Test hook: stores an uploaded document in the project, as the web app would; returns {id, key}. */
    public String[] addDocument(String projectId, String title, String extension, byte[] bytes) {
        synchronized (state) {
            project(projectId);
            ServicesHandler.FileSlot f = new ServicesHandler.FileSlot(state.newId(), state.newId(), projectId, extension);
            f.bytes = bytes;
            f.status = "uploaded";
            services.files.put(f.id, f);
            ServicesHandler.Document d = new ServicesHandler.Document(state.newId(), state.newId(), projectId, null, title);
            d.authorId = project(projectId).roles.keySet().iterator().next();   // the project's first member uploads it
            f.uploaderId = d.authorId;
            d.revisions.add(f.id);
            d.comments.add(null);
            services.documents.put(d.key, d);
            return new String[] {d.id, d.key};
        }
    }

    /** Test hook: the user keeps the project offline (as set on another device). */
    public void setProjectOffline(String projectId, String email) {
        synchronized (state) {
            project(projectId).offline.add(user(email).id);
        }
    }

    /** Test hook: whether the user keeps the document (by key) offline; setting it stands for another device. */
    public boolean isDocumentOffline(String documentKey, String email) {
        synchronized (state) {
            return services.documents.get(documentKey).offlineUsers.contains(user(email).id);
        }
    }

    public void setDocumentOffline(String documentKey, String email) {
        synchronized (state) {
            services.documents.get(documentKey).offlineUsers.add(user(email).id);
        }
    }

    /**
     * Test hook: the bytes of each revision of the project's document with this title (oldest
     * first), or an empty list when there is no such document.
     */
    public List<byte[]> documentRevisions(String projectId, String title) {
        synchronized (state) {
            List<byte[]> out = new ArrayList<>();
            for (ServicesHandler.Document d : services.documents.values()) {
                if (d.projectId.equals(projectId) && d.title.equals(title)) {
                    for (String fileId : d.revisions) out.add(services.files.get(fileId).bytes);
                }
            }
            return out;
        }
    }

    /** Test hook: the titles of the issues created in the project, in order. */
    public List<String> issueTitles(String projectId) {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            for (ServicesHandler.Issue i : services.issues.values()) {
                if (i.projectId.equals(projectId)) out.add(i.fields.get("title").getAsString());
            }
            return out;
        }
    }

    /** Test hook: the titles of the issues related to a checklist item. */
    public List<String> relatedIssueTitles(String checklistNodeId) {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            for (String id : services.relatedIssues.getOrDefault(checklistNodeId, new ArrayList<>())) {
                out.add(services.issues.get(id).fields.get("title").getAsString());
            }
            return out;
        }
    }

    /** Test hook: sets the project's geofencing region (a circle; radius in metres), as the web app would. */
    public String setGeofencingRegion(String projectId, double lat, double lng, float radius) {
        synchronized (state) {
            project(projectId);
            ServicesHandler.Region r = new ServicesHandler.Region(state.newId(), projectId, lat, lng, radius);
            services.regions.put(projectId, r);
            return r.id;
        }
    }

    // ---- test hooks: tasks (TasksHandler) ----

    /** Test hook: a task made in the web app: author and assignee are members (e-mails), the project is its resource. */
    public String addTask(String projectId, String authorEmail, String assigneeEmail, String description) {
        synchronized (state) {
            project(projectId);
            TasksHandler.Task t = new TasksHandler.Task(state.newId(), projectId, user(authorEmail).id);
            t.assigneeId = user(assigneeEmail).id;
            t.description = description;
            t.resourceId = projectId;
            t.resourceType = "project";
            tasks.tasks.put(t.id, t);
            return t.id;
        }
    }

    /** Test hook: "description|status|assignee e-mail|comment" of each task of the project, in creation order. */
    public List<String> tasks(String projectId) {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            for (TasksHandler.Task t : tasks.tasks.values()) {
                if (!t.projectId.equals(projectId)) continue;
                out.add(t.description + "|" + t.status + "|" + state.usersById.get(t.assigneeId).username + "|" + t.comment);
            }
            return out;
        }
    }

    /** Test hook: a user's first and last name, as they would set them on their own device. */
    public void setUserName(String email, String firstName, String lastName) {
        synchronized (state) {
            user(email).profile.addProperty("firstName", firstName);
            user(email).profile.addProperty("lastName", lastName);
        }
    }

    /** Test hook: the comments posted on a task. */
    public List<String> taskComments(String taskId) {
        synchronized (state) {
            return new ArrayList<>(tasks.tasks.get(taskId).comments);
        }
    }

    // ---- test hooks: document folders (DocumentsHandler) ----

    /** Test hook: a folder of the project's documents (parentId null: top level), as made in the web app; returns its id. */
    public String addFolder(String projectId, String parentId, String title) {
        synchronized (state) {
            project(projectId);
            DocumentsHandler.Folder f = new DocumentsHandler.Folder(state.newId(), projectId, parentId, title, "customFolder");
            documents.folders.put(f.id, f);
            return f.id;
        }
    }

    /** Test hook: puts the document (by key) into a folder (null: top level). */
    public void setDocumentFolder(String documentKey, String folderId) {
        synchronized (state) {
            services.documents.get(documentKey).folderId = folderId;
        }
    }

    /** Test hook: the document (by key) is renamed in the web app. */
    public void renameDocument(String documentKey, String title) {
        synchronized (state) {
            ServicesHandler.Document d = services.documents.get(documentKey);
            d.title = title;
            d.updatedAt = Replies.now();
        }
    }

    /** Test hook: the document's {title, folder id, latest comment}, or null once it is deleted. */
    public String[] documentState(String documentKey) {
        synchronized (state) {
            ServicesHandler.Document d = services.documents.get(documentKey);
            return d == null ? null : new String[] {d.title, d.folderId, d.comments.get(d.comments.size() - 1)};
        }
    }

    /** Test hook: a new revision of the document (by key), uploaded with a comment as the web app would. */
    public void addRevision(String documentKey, String extension, byte[] bytes, String comment) {
        addRevision(documentKey, extension, bytes, comment, null);
    }

    /** Test hook: a new revision as above, uploaded by the given user (null: the document's author). */
    public void addRevision(String documentKey, String extension, byte[] bytes, String comment, String uploaderEmail) {
        synchronized (state) {
            ServicesHandler.Document d = services.documents.get(documentKey);
            ServicesHandler.FileSlot f = new ServicesHandler.FileSlot(state.newId(), state.newId(), d.projectId, extension);
            f.bytes = bytes;
            f.status = "uploaded";
            f.uploaderId = uploaderEmail == null ? d.authorId : user(uploaderEmail).id;
            services.files.put(f.id, f);
            d.revisions.add(f.id);
            d.comments.add(comment);
        }
    }

    /** Test hook: a submittal of the document (by key) for the approver to decide, as made in the web app; returns its id. */
    public String addSubmittal(String documentKey, String title, String approverEmail) {
        synchronized (state) {
            DocumentsHandler.Submittal sub = new DocumentsHandler.Submittal(state.newId(), documentKey, title, user(approverEmail).id);
            documents.submittals.put(sub.id, sub);
            return sub.id;
        }
    }

    /** Test hook: the submittal's {status, comment}. */
    public String[] submittalState(String submittalId) {
        synchronized (state) {
            DocumentsHandler.Submittal sub = documents.submittals.get(submittalId);
            return new String[] {sub.status, sub.comment};
        }
    }

    /** Test hook: whether the user has the document (by key) as a favourite. */
    public boolean isDocumentFavorite(String documentKey, String email) {
        synchronized (state) {
            return documents.favorites.contains(user(email).id + " " + documentKey);
        }
    }

    /** Test hook: starts or ends a maintenance window, during which every request gets 503. */
    public void setMaintenance(boolean on) {
        maintenance.on = on;
    }

    /**
     * Test hook: stops the server or starts it again; while stopped, every connection is closed
     * unanswered (MockWebServer can't be started again once shut down, and the tests share it).
     */
    public void setStopped(boolean stopped) {
        maintenance.stopped = stopped;
    }

    // ---- test hooks: document edits, annotations, forms and Catenda (DocumentEditsHandler) ----

    /** Test hook: "title|type|parentId" of each folder of the project, in creation order. */
    public List<String> folders(String projectId) {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            for (DocumentsHandler.Folder f : documents.folders.values()) {
                if (f.projectId.equals(projectId)) out.add(f.title + "|" + f.type + "|" + f.parentId);
            }
            return out;
        }
    }

    /** Test hook: "name|template name|folderId" of each form made in a folder of the project. */
    public List<String> folderForms(String projectId) {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            for (java.util.Map.Entry<String, String> e : edits.formFolders.entrySet()) {
                FormsHandler.Instance i = forms.instances.get(e.getKey());
                if (i != null && i.template.projectId.equals(projectId)) out.add(i.name + "|" + i.template.name + "|" + e.getValue());
            }
            return out;
        }
    }

    /** Test hook: a Catenda model linked to the project, as made in Catenda; returns its id. */
    public String addCatendaModel(String projectId, String name) {
        synchronized (state) {
            project(projectId);
            String id = state.newId();
            edits.catendaModels.computeIfAbsent(projectId, k -> new java.util.LinkedHashMap<>()).put(id, name);
            return id;
        }
    }

    /** Test hook: "id|title|xfdf" of each annotation of the document (by key), with the ids of its linked issues. */
    public List<String> annotations(String documentKey) {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            for (DocumentEditsHandler.Annotation a : edits.annotations.values()) {
                if (a.documentKey.equals(documentKey)) out.add(a.id + "|" + a.title + "|" + a.xfdf + "|" + a.issueIds);
            }
            return out;
        }
    }

    // ---- test hooks: checklists (ChecklistsHandler) ----

    /**
     * Test hook: stores a checklist ("checklist") or checkpoint ("checklistItem") at the next free
     * position under parentId (null: the project's top level), as made in the web app. Returns its id.
     */
    public String addChecklistNode(String projectId, String parentId, String type, String name) {
        synchronized (state) {
            project(projectId);
            ChecklistsHandler.Node n = new ChecklistsHandler.Node(state.newId(), projectId, type);
            n.parentId = parentId;
            for (ChecklistsHandler.Node o : checklists.nodes.values()) {
                if (o.projectId.equals(projectId) && java.util.Objects.equals(o.parentId, parentId)) n.position = Math.max(n.position, o.position);
            }
            n.position++;
            n.fields.addProperty("name", name);
            checklists.nodes.put(n.id, n);
            return n.id;
        }
    }

    /**
     * Test hook: one stored value of a checklist node: "status", "parentId", "position", "sfi" or a
     * field as PATCHed ("name", "assigneeId", "deadline", ...); null when unset or the node is gone.
     */
    public String checklistNode(String nodeId, String field) {
        synchronized (state) {
            ChecklistsHandler.Node n = checklists.nodes.get(nodeId);
            if (n == null) return null;
            switch (field) {
                case "status": return n.status;
                case "parentId": return n.parentId;
                case "position": return String.valueOf(n.position);
                case "sfi": return n.sfi;
                default: return n.text(field);
            }
        }
    }

    /** Test hook: an image (an uploaded blob) of a checkpoint, added by the user on another device. Returns its key. */
    public String addChecklistImage(String nodeId, String email) {
        synchronized (state) {
            JsonObject body = new JsonObject();
            body.addProperty("resourceId", nodeId);
            body.addProperty("resourceType", "checklist");
            body.addProperty("clientBlobId", state.newId());
            body.addProperty("fileExtension", "jpg");
            BlobsHandler.Blob b = new BlobsHandler.Blob(state.newId(), user(email).id, body);
            b.bytes = new byte[] {1, 2, 3};
            b.status = "uploaded";
            blobs.blobs.put(b.id, b);
            return b.id;
        }
    }

    /** Test hook: the keys of a checkpoint's images. */
    public List<String> checklistImages(String nodeId) {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            ChecklistsHandler.Node n = checklists.nodes.get(nodeId);
            if (n != null) for (BlobsHandler.Blob b : checklists.images(n)) out.add(b.id);
            return out;
        }
    }

    /** Test hook: the names of the project's checklist nodes under parentId (null: top level), by position. */
    public List<String> checklistNames(String projectId, String parentId) {
        synchronized (state) {
            List<ChecklistsHandler.Node> level = new ArrayList<>();
            for (ChecklistsHandler.Node n : checklists.nodes.values()) {
                if (n.projectId.equals(projectId) && java.util.Objects.equals(n.parentId, parentId)) level.add(n);
            }
            level.sort(java.util.Comparator.comparingInt(n -> n.position));
            List<String> out = new ArrayList<>();
            for (ChecklistsHandler.Node n : level) out.add(n.text("name"));
            return out;
        }
    }

    // ---- test hooks: issues (IssuesHandler) ----

    /** Test hook: an issue category of the project, as made in the web app; returns its id. */
    public String addIssueCategory(String projectId, String name) {
        synchronized (state) {
            project(projectId);
            String id = state.newId();
            issues.categories.computeIfAbsent(projectId, k -> new java.util.LinkedHashMap<>()).put(id, name);
            return id;
        }
    }

    /** Test hook: an issue made in the web app by a member (its description is the first entry); returns its id. */
    public String addIssue(String projectId, String authorEmail, String title, String description) {
        synchronized (state) {
            project(projectId);
            com.google.gson.JsonObject fields = new com.google.gson.JsonObject();
            fields.addProperty("title", title);
            fields.addProperty("description", description);
            ServicesHandler.Issue issue = new ServicesHandler.Issue(state.newId(), projectId, user(authorEmail).id, fields);
            services.issues.put(issue.id, issue);
            return issue.id;
        }
    }

    /** Test hook: "author e-mail: message" of each entry of the issue's conversation, oldest first. */
    public List<String> issueEntries(String issueId) {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            ServicesHandler.Issue issue = services.issues.get(issueId);
            for (IssuesHandler.Entry e : issues.thread(state, issue).entries) {
                out.add(state.usersById.get(e.authorId).username + ": " + (e.imageFileId != null ? "[image] " : "") + e.message);
            }
            return out;
        }
    }

    /** Test hook: "title|status|category names" of each issue of the project, in creation order. */
    public List<String> issuesOf(String projectId) {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            java.util.Map<String, String> names = issues.categories.getOrDefault(projectId, new java.util.HashMap<>());
            for (ServicesHandler.Issue issue : services.issues.values()) {
                if (!issue.projectId.equals(projectId)) continue;
                IssuesHandler.Thread t = issues.thread(state, issue);
                List<String> cats = new ArrayList<>();
                for (String c : t.categoryIds) cats.add(names.get(c));
                out.add(issue.fields.get("title").getAsString() + "|" + t.status + "|" + String.join(",", cats));
            }
            return out;
        }
    }

    /** Test hook: whether the user has the issue among their favourites. */
    public boolean isFavoriteIssue(String issueId, String email) {
        synchronized (state) {
            return issues.thread(state, services.issues.get(issueId)).favoriteOf.contains(user(email).id);
        }
    }

    /** Test hook: a member posts a text entry to the issue's conversation (from the web app). */
    public void postIssueEntry(String issueId, String email, String message) {
        synchronized (state) {
            IssuesHandler.Thread t = issues.thread(state, services.issues.get(issueId));
            IssuesHandler.Entry e = new IssuesHandler.Entry(state.newId(), user(email).id, "text", Replies.now());
            e.message = message;
            t.entries.add(e);
            t.members.add(e.authorId);
            t.read.put(e.authorId, t.entries.size());
        }
    }

    /** Test hook: relates the issue to a checklist item, as the web app would. */
    public void relateIssue(String checklistNodeId, String issueId) {
        synchronized (state) {
            services.relatedIssues.computeIfAbsent(checklistNodeId, k -> new ArrayList<>()).add(issueId);
        }
    }

    /** Test hook: the member reads the issue's conversation to its end (from the web app). */
    public void readIssue(String issueId, String email) {
        synchronized (state) {
            IssuesHandler.Thread t = issues.thread(state, services.issues.get(issueId));
            t.read.put(user(email).id, t.entries.size());
        }
    }

    // ---- test hooks: milestones, change requests, time tracks, comments, notifications ----

    /** Test hook: a milestone of the project, as made in the web app (status "incomplete"); returns its id. */
    public String addMilestone(String projectId, String name) {
        synchronized (state) {
            project(projectId);
            MilestonesHandler.Milestone m = new MilestonesHandler.Milestone(state.newId(), projectId, name);
            milestones.milestones.put(m.id, m);
            milestones.counts(state, projectId);
            return m.id;
        }
    }

    /** Test hook: the milestone's status ("incomplete", "complete", "ignored") and message, as "status:message". */
    public String milestoneStatus(String milestoneId) {
        synchronized (state) {
            MilestonesHandler.Milestone m = milestones.milestones.get(milestoneId);
            return m.status + ":" + m.message;
        }
    }

    /**
     * Test hook: an issue by the member with a change request (cost in the project's currency, days
     * of delay), as made in the web app; returns {issueId, changeRequestId}.
     */
    public String[] addChangeRequest(String projectId, String email, String title, double cost, int days) {
        synchronized (state) {
            project(projectId);
            com.google.gson.JsonObject fields = new com.google.gson.JsonObject();
            fields.addProperty("title", title);
            ServicesHandler.Issue issue = new ServicesHandler.Issue(state.newId(), projectId, user(email).id, fields);
            services.issues.put(issue.id, issue);
            ChangeRequestsHandler.ChangeRequest r = changeRequests.add(state, issue, title, cost, "NOK", days);
            return new String[] {issue.id, r.id};
        }
    }

    /** Test hook: the status of the issue's change request ("pending", "accepted", ...), or null. */
    public String changeRequestStatus(String issueId) {
        synchronized (state) {
            changeRequests.fromIssues(state);
            ChangeRequestsHandler.ChangeRequest r = changeRequests.requests.get(issueId);
            return r == null ? null : r.status;
        }
    }

    /** Test hook: a delay reason of the project, as set up in the web app; returns its id. */
    public String addDelayReason(String projectId, String text) {
        synchronized (state) {
            project(projectId);
            String id = state.newId();
            timeTracks.delayReasons.put(id, new String[] {projectId, text});
            return id;
        }
    }

    /** Test hook: the hours planned for a checklist node; time tracked beyond them is overtime. */
    public void setTimeBudget(String checklistNodeId, double hours) {
        synchronized (state) {
            timeTracks.budgets.put(checklistNodeId, hours);
        }
    }

    /** Test hook: the time tracks of a checklist node as "hours:comment", oldest first. */
    public List<String> timeTracks(String checklistNodeId) {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            for (TimeTracksHandler.TimeTrack t : timeTracks.tracks.values()) {
                if (t.checklistNodeId.equals(checklistNodeId)) out.add(t.time + ":" + t.comment);
            }
            return out;
        }
    }

    /**
     * Test hook: a to-do (todo true) or an update for the user about a resource (resourceType as
     * RemoteNotificationResourceType spells it: issue, document, task, checklistNode, ...).
     */
    public void addNotification(String email, boolean todo, String resourceType, String resourceId, String resourceName,
                                String projectId) {
        synchronized (state) {
            com.google.gson.JsonObject fields = new com.google.gson.JsonObject();
            fields.addProperty("resourceType", resourceType);
            fields.addProperty("resourceId", resourceId);
            fields.addProperty("resourceName", resourceName);
            fields.addProperty("projectId", projectId);
            fields.addProperty("projectName", project(projectId).name());
            if (!todo) fields.addProperty("updateType", "updated");
            notifications.notifications.add(new NotificationsHandler.Notification(state.newId(), user(email).id, todo, fields));
        }
    }

    /** Test hook: the start date (as sent) of the user's check-in that has not ended, or null. */
    public String activeCheckInStart(String email) {
        synchronized (state) {
            ServicesHandler.CheckIn ci = services.active(user(email).id);
            return ci == null ? null : ci.startDate;
        }
    }

    /** Test hook: the names ("first last") of the project's guests that are checked in there now. */
    public List<String> guestsOnSite(String projectId) {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            for (MemberCheckInsHandler.Guest g : memberCheckIns.guests.values()) {
                ServicesHandler.CheckIn ci = services.active(g.id);
                if (g.projectId.equals(projectId) && ci != null && ci.projectId.equals(projectId)) {
                    out.add(g.fields.get("firstName").getAsString() + " " + g.fields.get("lastName").getAsString());
                }
            }
            return out;
        }
    }

    /** Test hook: the names of the resources the user has unread updates of. */
    public List<String> unreadUpdates(String email) {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            for (NotificationsHandler.Notification n : notifications.notifications) {
                if (!n.todo && n.userId.equals(user(email).id)) out.add(n.fields.get("resourceName").getAsString());
            }
            return out;
        }
    }

    // ---- test hooks: forms (FormsHandler) ----

    /** Test hook: a form template made in the web app for the project. Returns its id. */
    public String addFormTemplate(String projectId, String name) {
        synchronized (state) {
            project(projectId);
            FormsHandler.Template t = new FormsHandler.Template(state.newId(), state.newId(), projectId, name);
            forms.templates.put(t.id, t);
            return t.id;
        }
    }

    /** Test hook: "name#revisions" of each form instance of the template, in creation order. */
    public List<String> formInstances(String templateId) {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            for (FormsHandler.Instance i : forms.instances.values()) {
                if (i.template.id.equals(templateId)) out.add(i.name + "#" + i.revisions.size());
            }
            return out;
        }
    }

    // ---- test hooks: reports (ReportsHandler) ----

    /** Test hook: "title|generalNotes" of each report of the project, newest last. */
    public List<String> reports(String projectId) {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            for (ReportsHandler.Report r : reports.reports.values()) {
                if (!r.projectId.equals(projectId)) continue;
                com.google.gson.JsonElement notes = r.request.get("generalNotes");
                out.add(r.title + "|" + (notes == null || notes.isJsonNull() ? null : notes.getAsString()));
            }
            return out;
        }
    }

    /** Test hook: a form of the template filled in by the user in the folder (null: the top level), as the web app makes it; returns its key. */
    public String addFolderForm(String templateId, String folderId, String name, String email) {
        synchronized (state) {
            FormsHandler.Instance i = new FormsHandler.Instance(state.newId(), forms.templates.get(templateId), user(email).id);
            i.name = name;
            i.revisions.add(new FormsHandler.Revision(state.newId(), 1, "form_instance_created", i.authorId));
            forms.instances.put(i.id, i);
            edits.formFolders.put(i.id, folderId);
            return i.id;
        }
    }

    private State.User user(String email) {
        State.User u = state.userByName(email);
        if (u == null) throw new IllegalArgumentException("No user " + email);
        return u;
    }

    private State.Project project(String projectId) {
        State.Project p = state.projects.get(projectId);
        if (p == null) throw new IllegalArgumentException("No project " + projectId);
        return p;
    }
}
