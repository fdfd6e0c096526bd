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

    public StubServer() {
        server.setDispatcher(new StubDispatcher(state, Arrays.<Handler>asList(
                new UsersHandler(),
                new ProjectsHandler(),
                new DevicesHandler(),
                new CountersHandler(),
                new FavoritesHandler(),
                new MembersHandler(services),
                announcements,
                blobs,
                services)));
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
