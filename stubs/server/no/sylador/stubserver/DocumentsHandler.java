/*
 * Stands in for: the document list, browser and preview endpoints of the app's REST backend, as
 * the documents screens (presentation/project_documents: DocumentsFragment, DocumentsSearchFragment,
 * DocumentBrowserActivity, DocumentPreviewActivity, DocumentVersionsActivity, the move dialog) reach
 * them through DocumentsApi, FavoriteApi and SubmittalsApi:
 *   GET    /projects/{projectId}/documents/folders?page&limit&search&sort&showExternal&isExternal
 *          &onlyWithAnnotations&onlyWithoutAnnotations
 *          -> the project's top level (folders first, then documents); with a search, every folder
 *          and document of the project whose title holds it; the annotation filters keep only the
 *          documents with (without) annotations (DocumentEditsHandler's; forms have none).
 *          meta {pagination, permissionsBundle}
 *   GET    /projects/{projectId}/documents/folders/{folderId}?... -> the folder's children; meta
 *          also {folder: {id, title, type, parentId, hasParent}}
 *          sort: creationDate / updateDate (newest first), alphabetical (by title)
 *   PATCH  /projects/{projectId}/documents/folders/{folderId} {title?, folderId?} rename / move a folder
 *   DELETE /projects/{projectId}/documents/folders/{folderId}: the folder and all it holds
 *   GET    /projects/{projectId}/documents/folders/{folderId}/gallery?centralDocumentKey&radius&sort
 *          -> the details of the folder's image documents within radius of the central one (swiping);
 *          the project's root folder, which holds the top-level documents, has the project's id
 *   GET    /projects/{projectId}/documents/{documentKey}[/{documentId}] -> ServicesHandler's details of
 *          the latest revision, with permissionsBundle, isFavorite, comment, the folder's title and
 *          author (who uploaded that revision); an older revision's id (as the revisions list gives
 *          it) -> that revision's version, file and author
 *   PATCH  /projects/{projectId}/documents/{documentKey} {title?, comment?, folderId?}: rename, move,
 *          or the latest revision's comment -> the document's details, as its GET gives them
 *   DELETE /projects/{projectId}/documents/{documentKey}: the document with all its revisions
 *   DELETE /projects/{projectId}/documents/{documentKey}/{documentId}: one revision (not the only one)
 *   GET    /projects/{projectId}/documents/{documentKey}/revisions?page&limit -> the revisions, newest first,
 *          each with its author (who uploaded that revision)
 *   POST / DELETE /favorites/documents/{documentKey}: the user's favourite documents
 *   PATCH  /projects/{projectId}/submittals/{submittalId}/accept | reject {comment}: the approver decides
 *          a pending submittal (a rejection needs a comment); the details show it as "submittal"
 * The lists also hold the forms made in a folder (DocumentEditsHandler's, type formFile).
 * Documents and their files live in ServicesHandler (which serves their details, creation and
 * offline copies); folders live here. Rights follow the project role: EDITORS may upload, create
 * folders and forms, rename, move and delete; other roles only view.
 */
package no.sylador.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

final class DocumentsHandler implements Handler {
    static final List<String> EDITORS = Arrays.asList("Owner", "MasterBuilder", "Supervisor", "OrganizationAdmin", "Contributor");

    /** A folder of a project's documents; parentId null: at the top level. */
    static final class Folder {
        final String id;
        final String projectId;
        String parentId;
        String title;
        final String type;
        final String createdAt = Replies.now();

        Folder(String id, String projectId, String parentId, String title, String type) {
            this.id = id;
            this.projectId = projectId;
            this.parentId = parentId;
            this.title = title;
            this.type = type;
        }
    }

    final Map<String, Folder> folders = new LinkedHashMap<>();
    /** "userId documentKey" of each favourite document. */
    final Set<String> favorites = new HashSet<>();
    /** A document's submittal: its approver decides it while it is pending. */
    static final class Submittal {
        final String id;
        final String documentKey;
        final String title;
        final String approverId;
        String status = "pending";
        String comment;
        String statusAt;

        Submittal(String id, String documentKey, String title, String approverId) {
            this.id = id;
            this.documentKey = documentKey;
            this.title = title;
            this.approverId = approverId;
        }
    }

    final Map<String, Submittal> submittals = new LinkedHashMap<>();
    private final ServicesHandler services;
    /** The forms made in folders, listed among the documents; set by DocumentEditsHandler. */
    DocumentEditsHandler edits;

    DocumentsHandler(ServicesHandler services) {
        this.services = services;
        services.documentsHandler = this;
    }

    @Override
    public MockResponse handle(Call c) {
        if (c.route("GET", "/projects/{projectId}/documents/folders")) return list(c, null);
        if (c.route("GET", "/projects/{projectId}/documents/folders/{folderId}")) return list(c, c.param("folderId"));
        if (c.route("PATCH", "/projects/{projectId}/documents/folders/{folderId}")) {
            Folder f = folder(c, editor(c));
            ApiError.Validation v = new ApiError.Validation();
            String title = Call.string(c.body(), "title", v);
            String parentId = Call.string(c.body(), "folderId", v);
            v.throwIfAny();
            if (title != null && !title.trim().isEmpty()) f.title = title.trim();
            if (parentId != null) {
                for (String p = parentId; p != null; p = folders.get(p).parentId) {
                    if (!folders.containsKey(p) || !folders.get(p).projectId.equals(f.projectId)) {
                        throw ApiError.notFound("No folder " + parentId);
                    }
                    if (p.equals(f.id)) throw new ApiError(400, ErrorCodes.BAD_REQUEST, "A folder can't move into itself");
                }
                f.parentId = parentId;
            }
            return Replies.ok(folderJson(f, c, true), new JsonObject());
        }
        if (c.route("DELETE", "/projects/{projectId}/documents/folders/{folderId}")) {
            Folder f = folder(c, editor(c));
            removeFolder(f.id);
            return Replies.noContent();
        }
        if (c.route("GET", "/projects/{projectId}/documents/folders/{folderId}/gallery")) {
            State.User me = c.user();
            State.Project p = ProjectsHandler.memberProject(c, me, c.param("projectId"));
            // The project's id names its root folder, the parent of its top-level documents.
            String folderId = p.id.equals(c.param("folderId")) ? null : folder(c, p).id;
            List<ServicesHandler.Document> images = new ArrayList<>();
            for (ServicesHandler.Document d : services.documents.values()) {
                if (d.projectId.equals(p.id) && same(folderId, d.folderId) && isImage(d)) images.add(d);
            }
            if ("alphabetical".equals(c.query("sort"))) images.sort(Comparator.comparing(d -> d.title.toLowerCase(Locale.ROOT)));
            int at = 0;
            for (int i = 0; i < images.size(); i++) if (images.get(i).key.equals(c.query("centralDocumentKey"))) at = i;
            ApiError.Validation v = new ApiError.Validation();
            int radius = c.intQuery("radius", images.size(), v);
            v.throwIfAny();
            JsonArray out = new JsonArray();
            for (int i = Math.max(0, at - radius); i <= Math.min(images.size() - 1, at + radius); i++) {
                out.add(details(c, images.get(i), me));
            }
            return Replies.ok(out, new JsonObject());
        }
        if (c.route("GET", "/projects/{projectId}/documents/{documentKey}/revisions")) {
            State.Project p = ProjectsHandler.memberProject(c, c.user(), c.param("projectId"));
            ServicesHandler.Document d = document(c, p);
            List<JsonElement> items = new ArrayList<>();
            for (int i = d.revisions.size() - 1; i >= 0; i--) {
                ServicesHandler.FileSlot file = services.files.get(d.revisions.get(i));
                JsonObject o = documentJson(d, file, p, c.user());
                o.addProperty("id", i == d.revisions.size() - 1 ? d.id : file.id);
                o.addProperty("version", i + 1);
                if (d.comments.get(i) != null) o.addProperty("comment", d.comments.get(i));
                JsonObject author = author(c, file.uploaderId);
                if (author != null) o.add("author", author);
                items.add(o);
            }
            JsonArray out = new JsonArray();
            return Replies.ok(out, Replies.page(c, items, out));
        }
        if ((c.route("GET", "/projects/{projectId}/documents/{documentKey}")
                || c.route("GET", "/projects/{projectId}/documents/{documentKey}/{documentId}"))
                && services.documents.containsKey(c.param("documentKey"))) {
            State.User me = c.user();
            ServicesHandler.Document d = document(c, ProjectsHandler.memberProject(c, me, c.param("projectId")));
            if (c.param("documentId") != null && !c.param("documentId").equals(d.id)) {
                if (!d.revisions.contains(c.param("documentId"))) return null;
                return Replies.ok(revision(c, d, c.param("documentId"), me), new JsonObject());
            }
            return Replies.ok(details(c, d, me), new JsonObject());
        }
        if (c.route("PATCH", "/projects/{projectId}/documents/{documentKey}")) {
            State.Project p = editor(c);
            ServicesHandler.Document d = document(c, p);
            ApiError.Validation v = new ApiError.Validation();
            String title = Call.string(c.body(), "title", v);
            String comment = Call.string(c.body(), "comment", v);
            String folderId = Call.string(c.body(), "folderId", v);
            if (title != null && title.trim().isEmpty()) v.fail("title", "'title' can't be empty");
            v.throwIfAny();
            if (folderId != null) {
                Folder f = folders.get(folderId);
                if (f == null || !f.projectId.equals(p.id)) throw ApiError.notFound("No folder " + folderId);
                d.folderId = folderId;
            }
            if (title != null) d.title = title.trim();
            if (comment != null) d.comments.set(d.comments.size() - 1, comment);
            d.updatedAt = Replies.now();
            return Replies.ok(details(c, d, c.user()), new JsonObject());
        }
        if (c.route("DELETE", "/projects/{projectId}/documents/{documentKey}")) {
            ServicesHandler.Document d = document(c, editor(c));
            services.documents.remove(d.key);
            return Replies.noContent();
        }
        if (c.route("DELETE", "/projects/{projectId}/documents/{documentKey}/{documentId}")) {
            ServicesHandler.Document d = document(c, editor(c));
            String id = c.param("documentId");
            int at = id.equals(d.id) ? d.revisions.size() - 1 : d.revisions.indexOf(id);
            if (at < 0) throw ApiError.notFound("No revision " + id);
            if (d.revisions.size() == 1) throw new ApiError(409, ErrorCodes.CONFLICT, "The only revision can't be removed");
            d.revisions.remove(at);
            d.comments.remove(at);
            return Replies.noContent();
        }
        boolean favorite = c.route("POST", "/favorites/documents/{documentKey}");
        if (favorite || c.route("DELETE", "/favorites/documents/{documentKey}")) {
            State.User me = c.user();
            ServicesHandler.Document d = services.documents.get(c.param("documentKey"));
            if (d == null) throw ApiError.notFound("No document " + c.param("documentKey"));
            ProjectsHandler.memberProject(c, me, d.projectId);
            if (favorite) favorites.add(me.id + " " + d.key);
            else favorites.remove(me.id + " " + d.key);
            return Replies.noContent();
        }
        if (c.route("PATCH", "/projects/{projectId}/submittals/{submittalId}/{decision}")) {
            String decision = c.param("decision");
            if (!decision.equals("accept") && !decision.equals("reject")) return null;
            State.User me = c.user();
            State.Project p = ProjectsHandler.memberProject(c, me, c.param("projectId"));
            Submittal sub = submittals.get(c.param("submittalId"));
            if (sub == null || !services.documents.containsKey(sub.documentKey)
                    || !services.documents.get(sub.documentKey).projectId.equals(p.id)) {
                throw ApiError.notFound("No submittal " + c.param("submittalId"));
            }
            if (!sub.approverId.equals(me.id)) throw new ApiError(403, ErrorCodes.FORBIDDEN, "Only the approver decides the submittal");
            if (!sub.status.equals("pending")) throw new ApiError(409, ErrorCodes.CONFLICT, "The submittal has already been decided");
            ApiError.Validation v = new ApiError.Validation();
            String comment = Call.string(c.body(), "comment", v);
            if (decision.equals("reject") && (comment == null || comment.trim().isEmpty())) v.fail("comment", "A rejection needs a comment");
            v.throwIfAny();
            sub.status = decision.equals("reject") ? "rejected" : comment == null || comment.trim().isEmpty() ? "accepted" : "acceptedWithComment";
            sub.comment = comment;
            sub.statusAt = Replies.now();
            return Replies.noContent();
        }
        return null;
    }

    private MockResponse list(Call c, String folderId) {
        State.User me = c.user();
        State.Project p = ProjectsHandler.memberProject(c, me, c.param("projectId"));
        Folder parent = folderId == null ? null : folder(c, p);
        String search = c.query("search") == null ? "" : c.query("search").trim().toLowerCase(Locale.ROOT);
        String sort = c.query("sort") == null ? "creationDate" : c.query("sort");
        List<JsonObject> found = new ArrayList<>();
        for (Folder f : folders.values()) {
            if (!f.projectId.equals(p.id)) continue;
            if (search.isEmpty() ? !same(f.parentId, folderId) : !f.title.toLowerCase(Locale.ROOT).contains(search)) continue;
            found.add(folderJson(f, c, EDITORS.contains(p.roles.get(me.id))));
        }
        List<JsonObject> files = new ArrayList<>();
        boolean withAnnotations = "true".equals(c.query("onlyWithAnnotations"));
        boolean withoutAnnotations = "true".equals(c.query("onlyWithoutAnnotations"));
        for (ServicesHandler.Document d : services.documents.values()) {
            if (!d.projectId.equals(p.id)) continue;
            if (search.isEmpty() ? !same(d.folderId, folderId) : !d.title.toLowerCase(Locale.ROOT).contains(search)) continue;
            boolean annotated = edits != null && edits.annotations.values().stream().anyMatch(a -> a.documentKey.equals(d.key));
            if (withAnnotations && !annotated || withoutAnnotations && annotated) continue;
            files.add(documentJson(d, services.files.get(d.revisions.get(d.revisions.size() - 1)), p, me));
        }
        // Forms carry no annotations.
        if (edits != null && !withAnnotations) files.addAll(edits.formDocuments(p, me, folderId, search));
        for (List<JsonObject> group : Arrays.asList(found, files)) {
            if (sort.equals("alphabetical")) {
                group.sort(Comparator.comparing(o -> o.get("title").getAsString().toLowerCase(Locale.ROOT)));
            } else if (sort.equals("creationDate") || sort.equals("updateDate")) {
                java.util.Collections.reverse(group);
            } else {
                throw new ApiError(400, ErrorCodes.BAD_REQUEST, "Unknown sort " + sort);
            }
        }
        found.addAll(files);
        JsonArray out = new JsonArray();
        JsonObject meta = Replies.page(c, found, out);
        meta.add("permissionsBundle", rights(EDITORS.contains(p.roles.get(me.id)), true));
        if (parent != null) {
            JsonObject f = new JsonObject();
            f.addProperty("id", parent.id);
            f.addProperty("title", parent.title);
            f.addProperty("type", parent.type);
            f.addProperty("parentId", parent.parentId);
            f.addProperty("hasParent", parent.parentId != null);
            meta.add("folder", f);
        }
        return Replies.ok(out, meta);
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private static JsonObject rights(boolean editor, boolean folder) {
        JsonObject r = new JsonObject();
        for (String right : new String[] {"canUpload", "canRename", "canMove", "canRemove", "canRemoveAllVersion",
                "canEditComment", "canCreateForms", "canEditForms", "canCreateIssue", "canChangeType"}) {
            r.addProperty(right, editor);
        }
        if (folder) {
            r.addProperty("canCreateFolders", editor);
            r.addProperty("canCreatePrivateFolders", editor);
            r.addProperty("canCreateOrganizationFolders", false);
            r.addProperty("canViewCreationDateFilter", true);
            r.addProperty("canViewUpdateDateFilter", true);
            r.addProperty("canViewAlphabeticalFilter", true);
        }
        r.addProperty("canView", true);
        r.addProperty("canAddDocumentToOfflineAvailable", true);
        r.addProperty("canRemoveDocumentFromOfflineAvailable", true);
        return r;
    }

    private JsonObject folderJson(Folder f, Call c, boolean editor) {
        JsonObject o = new JsonObject();
        o.addProperty("id", f.id);
        o.addProperty("key", f.id);
        o.addProperty("title", f.title);
        o.addProperty("type", f.type);
        o.addProperty("createdAt", f.createdAt);
        o.addProperty("updatedAt", f.createdAt);
        int count = 0;
        for (ServicesHandler.Document d : services.documents.values()) if (f.id.equals(d.folderId)) count++;
        o.addProperty("documentsCount", count);
        o.addProperty("isEmpty", count == 0);
        if (f.parentId != null) {
            JsonObject parent = new JsonObject();
            parent.addProperty("id", f.parentId);
            parent.addProperty("title", folders.get(f.parentId).title);
            o.add("parent", parent);
        }
        o.add("permissionsBundle", rights(editor, false));
        return o;
    }

    private JsonObject documentJson(ServicesHandler.Document d, ServicesHandler.FileSlot file, State.Project p, State.User me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("key", d.key);
        o.addProperty("projectId", d.projectId);
        o.addProperty("title", d.title);
        o.addProperty("version", d.revisions.size());
        o.addProperty("type", "file");
        o.addProperty("fileExtension", file.extension);
        String comment = d.comments.get(d.comments.size() - 1);
        if (comment != null) o.addProperty("comment", comment);
        o.addProperty("isOfflineAvailable", d.offlineUsers.contains(me.id));
        o.addProperty("isFavorite", favorites.contains(me.id + " " + d.key));
        o.addProperty("updatedAt", d.updatedAt);
        JsonObject parent = new JsonObject();
        parent.addProperty("id", d.folderId != null ? d.folderId : d.projectId);   // the root folder's id is the project's
        parent.addProperty("title", folders.containsKey(d.folderId) ? folders.get(d.folderId).title : null);
        o.add("parent", parent);
        o.add("permissionsBundle", rights(EDITORS.contains(p.roles.get(me.id)), false));
        offlineRight(o, d, p, me);
        return o;
    }

    /**
     * A document is kept on a device under its offline project (the app's offline store): it is offered only there;
     * only a document the user keeps offline can be removed from their offline documents.
     */
    private static void offlineRight(JsonObject document, ServicesHandler.Document d, State.Project p, State.User me) {
        document.getAsJsonObject("permissionsBundle").addProperty("canAddDocumentToOfflineAvailable", p.offline.contains(me.id));
        document.getAsJsonObject("permissionsBundle").addProperty("canRemoveDocumentFromOfflineAvailable", d.offlineUsers.contains(me.id));
    }

    /** The details of an older revision (its id is its file's id): its version number and its own file. */
    private JsonObject revision(Call c, ServicesHandler.Document d, String fileId, State.User me) {
        JsonObject o = details(c, d, me);
        int at = d.revisions.indexOf(fileId);
        o.addProperty("id", fileId);
        o.addProperty("version", at + 1);
        o.remove("comment");
        if (d.comments.get(at) != null) o.addProperty("comment", d.comments.get(at));
        o.remove("author");
        JsonObject author = author(c, services.files.get(fileId).uploaderId);
        if (author != null) o.add("author", author);
        for (String image : new String[] {"thumbnail", "large", "original"}) {
            JsonObject file = o.getAsJsonObject(image);
            file.addProperty("url", c.request.getRequestUrl().newBuilder().encodedPath("/files/" + fileId + "/content").query(null).build().toString());
            file.addProperty("key", services.files.get(fileId).key);
        }
        return o;
    }

    /** ServicesHandler's details, with what the preview also shows: rights, favourite, comment, folder. */
    JsonObject details(Call c, ServicesHandler.Document d, State.User me) {
        JsonObject o = services.details(c, d, me);
        State.Project p = c.state.projects.get(d.projectId);
        o.addProperty("isFavorite", favorites.contains(me.id + " " + d.key));
        o.addProperty("isSubmittalRequiredForNewRevision", false);
        String comment = d.comments.get(d.comments.size() - 1);
        if (comment != null) o.addProperty("comment", comment);
        if (d.folderId != null && folders.containsKey(d.folderId)) o.getAsJsonObject("parent").addProperty("title", folders.get(d.folderId).title);
        o.add("permissionsBundle", rights(EDITORS.contains(p.roles.get(me.id)), false));
        offlineRight(o, d, p, me);
        o.addProperty("updatedAt", d.updatedAt);
        for (Submittal sub : submittals.values()) {
            if (!sub.documentKey.equals(d.key)) continue;
            JsonObject so = new JsonObject();
            so.addProperty("id", sub.id);
            so.addProperty("title", sub.title);
            so.addProperty("status", sub.status);
            JsonObject approver = new JsonObject();
            approver.addProperty("status", sub.status);
            approver.addProperty("statusAt", sub.statusAt);
            approver.addProperty("comment", sub.comment);
            State.User u = c.state.usersById.get(sub.approverId);
            JsonObject user = new JsonObject();
            user.addProperty("id", u.id);
            for (String key : new String[] {"firstName", "lastName"}) if (u.profile.has(key)) user.add(key, u.profile.get(key));
            approver.add("user", user);
            so.add("approver", approver);
            boolean decides = sub.approverId.equals(me.id) && sub.status.equals("pending");
            JsonObject rights = new JsonObject();
            rights.addProperty("canView", true);
            rights.addProperty("canAccept", decides);
            rights.addProperty("canReject", decides);
            so.add("permissionsBundle", rights);
            o.add("submittal", so);
        }
        // The latest revision's details name who uploaded it, as an older revision's do.
        JsonObject author = author(c, services.files.get(d.revisions.get(d.revisions.size() - 1)).uploaderId);
        if (author != null) o.add("author", author);
        return o;
    }

    /** A user as the author of a document or revision {id, firstName, lastName}; null for none. */
    private static JsonObject author(Call c, String userId) {
        State.User author = userId == null ? null : c.state.usersById.get(userId);
        if (author == null) return null;
        JsonObject a = new JsonObject();
        a.addProperty("id", author.id);
        for (String key : new String[] {"firstName", "lastName"}) if (author.profile.has(key)) a.add(key, author.profile.get(key));
        return a;
    }

    private boolean isImage(ServicesHandler.Document d) {
        String ext = services.files.get(d.revisions.get(d.revisions.size() - 1)).extension;
        return Arrays.asList("jpg", "jpeg", "png").contains(ext);
    }

    private State.Project editor(Call c) {
        State.User me = c.user();
        State.Project p = ProjectsHandler.memberProject(c, me, c.param("projectId"));
        if (!EDITORS.contains(p.roles.get(me.id))) {
            throw new ApiError(403, ErrorCodes.FORBIDDEN, "Your role may not change documents");
        }
        return p;
    }

    private Folder folder(Call c, State.Project p) {
        Folder f = folders.get(c.param("folderId"));
        if (f == null || !f.projectId.equals(p.id)) throw ApiError.notFound("No folder " + c.param("folderId"));
        return f;
    }

    private ServicesHandler.Document document(Call c, State.Project p) {
        ServicesHandler.Document d = services.documents.get(c.param("documentKey"));
        if (d == null || !d.projectId.equals(p.id)) throw ApiError.notFound("No document " + c.param("documentKey"));
        return d;
    }

    private void removeFolder(String id) {
        for (Folder child : new ArrayList<>(folders.values())) if (id.equals(child.parentId)) removeFolder(child.id);
        services.documents.values().removeIf(d -> id.equals(d.folderId));
        folders.remove(id);
    }
}
