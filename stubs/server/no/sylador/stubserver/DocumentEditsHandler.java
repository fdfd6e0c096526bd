/*
 * Stands in for: the document editing endpoints of the app's REST backend, as
 * the new folder / new form / move screens, the PDF annotator and the Catenda model list reach
 * them through documents/remote/DocumentsApi and api/catenda/CatendaApi:
 *   POST   /projects/{projectId}/documents/folders {title, parentId, type} -> 201 the folder
 *          {id, key, projectId, title, type, parent?} (kept in DocumentsHandler's folders, which
 *          lists, renames and moves them); only DocumentsHandler.EDITORS may create
 *   POST   /projects/{projectId}/documents {title, folderId, templateId} without fileId -> 201 a
 *          form in the folder from one of FormsHandler's templates (an instance of it there):
 *          {id, key, title, type: formFile}, meta {webURL}; with fileId the call is
 *          ServicesHandler's upload
 *   GET    /projects/{projectId}/documents/{documentKey}[/{documentId}] of such a form -> {id, key,
 *          projectId, title, type: formFile, version, parent?, permissionsBundle}, meta {webURL: its
 *          page in preview mode}; DocumentsHandler lists these forms among their folder's documents
 *   GET    /functions/project/{projectId}/documents/{documentId}/print of such a form -> its printout,
 *          a PDF naming its template, name and revision (the stand-in lays out no form fields)
 *   GET    /documents/{documentKey}/{documentId}/annotations?page&limit -> the document's annotations
 *          (page 0, as the document preview and the link dialog ask, is the first page)
 *   POST   /documents/{documentKey}/{documentId}/annotations/ {annotationId, xfdfString, title?}
 *          -> 201 the annotation {annotationId, documentId, xfdfString, title, createdAt, createdBy
 *          {id, username, firstName, lastName}, hasLinkedIssues, hasLinkedCheckpoints,
 *          permissionsBundle: DocumentsHandler.EDITORS may link, unlink and edit}; 409 when the id is
 *          taken
 *   PATCH  /documents/{documentKey}/{documentId}/annotations/{annotationId} {xfdfString?, title?}
 *   DELETE /documents/{documentKey}/{documentId}/annotations/{annotationId}
 *   GET    .../annotations/{annotationId}/issues | /checklists?page&limit -> linked issues / nodes
 *   POST   .../annotations/{annotationId}/issues {issueId} | /checklists {checklistNodeId} -> 201
 *   DELETE .../annotations/{annotationId}/issues/{issueId} | /checklists/{checklistNodeId}
 *   GET    /projects/{projectId}/catenda/models?page (headers API-Key and Authorization: Bearer)
 *          -> the project's Catenda models {id, name, mobileAppViewerUrl}, 20 a page, meta
 *          {catendaPagination: {first, last, prev?, next?}}
 * Documents and files are ServicesHandler's, folders DocumentsHandler's; the document of an annotation must be one of a
 * project the caller is a member of.
 */
package no.sylador.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class DocumentEditsHandler implements Handler {

    static final class Annotation {
        final String id;
        final String documentKey;
        final String documentId;
        final String authorId;
        String xfdf;
        String title;
        final String createdAt = Replies.now();
        final List<String> issueIds = new ArrayList<>();
        final List<String> checklistNodeIds = new ArrayList<>();

        Annotation(String id, String documentKey, String documentId, String authorId) {
            this.id = id;
            this.documentKey = documentKey;
            this.documentId = documentId;
            this.authorId = authorId;
        }
    }

    private static final List<String> FOLDER_TYPES = java.util.Arrays.asList(
            "customFolder", "privateFolder", "organizationFolder", "organizationHSEFolder");
    private static final int CATENDA_PAGE = 20;

    private final ServicesHandler services;
    private final DocumentsHandler documents;
    final Map<String, Annotation> annotations = new LinkedHashMap<>();
    private final FormsHandler formsHandler;
    /** The folder of each form made in a folder: form instance id -> folder id. */
    final Map<String, String> formFolders = new LinkedHashMap<>();
    /** Catenda models by project: model id -> name. */
    final Map<String, Map<String, String>> catendaModels = new LinkedHashMap<>();

    DocumentEditsHandler(ServicesHandler services, DocumentsHandler documents, FormsHandler formsHandler) {
        this.services = services;
        this.documents = documents;
        this.formsHandler = formsHandler;
        documents.edits = this;
    }

    @Override
    public MockResponse handle(Call c) {
        if (c.route("POST", "/projects/{projectId}/documents/folders")) return createFolder(c);
        if (c.route("POST", "/projects/{projectId}/documents") && !c.body().has("fileId")) return createForm(c);
        if ((c.route("GET", "/projects/{projectId}/documents/{documentKey}")
                || c.route("GET", "/projects/{projectId}/documents/{documentKey}/{documentId}"))
                && formFolders.containsKey(c.param("documentKey"))) return formDetails(c);
        if (c.route("GET", "/functions/project/{projectId}/documents/{documentId}/print")
                && formFolders.containsKey(c.param("documentId"))) {
            State.Project p = ProjectsHandler.memberProject(c, c.user(), c.param("projectId"));
            FormsHandler.Instance i = formsHandler.instances.get(c.param("documentId"));
            if (i == null || !i.template.projectId.equals(p.id)) throw ApiError.notFound("No document " + c.param("documentId"));
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/pdf")
                    .setBody("%PDF-1.4\n% " + i.template.name + ": " + i.name + ", revision " + i.revisions.size() + "\n");
        }
        if (c.route("GET", "/projects/{projectId}/catenda/models")) return catendaModels(c);
        if (c.route("GET", "/documents/{documentKey}/{documentId}/annotations")) return listAnnotations(c);
        if (c.route("POST", "/documents/{documentKey}/{documentId}/annotations")) return createAnnotation(c);
        if (c.route("PATCH", "/documents/{documentKey}/{documentId}/annotations/{annotationId}")) return updateAnnotation(c);
        if (c.route("DELETE", "/documents/{documentKey}/{documentId}/annotations/{annotationId}")) {
            Annotation a = annotation(c);
            annotations.remove(a.id);
            return Replies.noContent();
        }
        for (String kind : new String[] {"issues", "checklists"}) {
            String base = "/documents/{documentKey}/{documentId}/annotations/{annotationId}/" + kind;
            if (c.route("GET", base)) return links(c, kind);
            if (c.route("POST", base)) return link(c, kind);
            if (c.route("DELETE", base + "/{linkedId}")) {
                Annotation a = annotation(c);
                if (!(kind.equals("issues") ? a.issueIds : a.checklistNodeIds).remove(c.param("linkedId"))) {
                    throw ApiError.notFound("No link to " + c.param("linkedId"));
                }
                return Replies.noContent();
            }
        }
        return null;
    }

    // ---- folders ----

    private void folder(String projectId, String id) {
        DocumentsHandler.Folder f = documents.folders.get(id);
        if (f == null || !f.projectId.equals(projectId)) throw ApiError.notFound("No folder " + id);
    }

    private MockResponse createFolder(Call c) {
        State.User me = c.user();
        State.Project p = ProjectsHandler.memberProject(c, me, c.param("projectId"));
        if (!DocumentsHandler.EDITORS.contains(p.roles.get(me.id))) {
            throw new ApiError(403, ErrorCodes.FORBIDDEN, "Your role may not create folders");
        }
        ApiError.Validation v = new ApiError.Validation();
        String title = Call.string(c.body(), "title", v);
        String parentId = Call.string(c.body(), "parentId", v);
        String type = Call.string(c.body(), "type", v);
        if (title == null || title.trim().length() < 3) v.fail("title", "'title' needs 3 characters or more");
        if (!FOLDER_TYPES.contains(type)) v.fail("type", "'type' must be one of " + FOLDER_TYPES);
        v.throwIfAny();
        if (parentId != null) folder(p.id, parentId);
        DocumentsHandler.Folder f = new DocumentsHandler.Folder(c.state.newId(), p.id, parentId, title.trim(), type);
        documents.folders.put(f.id, f);
        JsonObject o = new JsonObject();
        o.addProperty("id", f.id);
        o.addProperty("key", f.id);
        o.addProperty("projectId", f.projectId);
        o.addProperty("title", f.title);
        o.addProperty("type", f.type);
        if (f.parentId != null) {
            JsonObject parent = new JsonObject();
            parent.addProperty("id", f.parentId);
            o.add("parent", parent);
        }
        return Replies.created(o);
    }

    // ---- forms from templates ----

    private MockResponse createForm(Call c) {
        State.User me = c.user();
        State.Project p = ProjectsHandler.memberProject(c, me, c.param("projectId"));
        ApiError.Validation v = new ApiError.Validation();
        String title = Call.string(c.body(), "title", v);
        String folderId = Call.string(c.body(), "folderId", v);
        String templateId = Call.string(c.body(), "templateId", v);
        if (title == null || title.trim().isEmpty()) v.fail("title", "'title' is required");
        FormsHandler.Template t = templateId == null ? null : formsHandler.templates.get(templateId);
        if (t == null || !t.projectId.equals(p.id)) v.fail("templateId", "'templateId' must name a template of the project");
        v.throwIfAny();
        if (!DocumentsHandler.EDITORS.contains(p.roles.get(me.id))) {
            throw new ApiError(403, ErrorCodes.FORBIDDEN, "Your role may not create forms");
        }
        if (folderId != null) folder(p.id, folderId);
        FormsHandler.Instance i = new FormsHandler.Instance(c.state.newId(), t, me.id);
        i.name = title.trim();
        i.revisions.add(new FormsHandler.Revision(c.state.newId(), 1, "form_instance_created", me.id));
        formsHandler.instances.put(i.id, i);
        formFolders.put(i.id, folderId);
        JsonObject o = new JsonObject();
        o.addProperty("id", i.id);
        o.addProperty("key", i.id);
        o.addProperty("projectId", p.id);
        o.addProperty("title", i.name);
        o.addProperty("type", "formFile");
        JsonObject meta = new JsonObject();
        meta.addProperty("webURL", "http://" + c.header("Host") + "/forms-web/" + i.id + "?mode=edit");
        return Replies.ok(o, meta);
    }

    /** The forms made in the folder (null: the top level) whose name holds the search (empty: all; then in any folder). */
    List<JsonObject> formDocuments(State.Project p, State.User me, String folderId, String search) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, String> e : formFolders.entrySet()) {
            FormsHandler.Instance i = formsHandler.instances.get(e.getKey());
            if (i == null || !i.template.projectId.equals(p.id)) continue;
            String folderOf = e.getValue();
            if (search.isEmpty() ? !(folderOf == null ? folderId == null : folderOf.equals(folderId))
                    : !i.name.toLowerCase(Locale.ROOT).contains(search)) continue;
            out.add(formJson(i, folderOf, p, me));
        }
        return out;
    }

    private JsonObject formJson(FormsHandler.Instance i, String folderId, State.Project p, State.User me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", i.id);
        o.addProperty("key", i.id);
        o.addProperty("projectId", p.id);
        o.addProperty("title", i.name);
        o.addProperty("type", "formFile");
        o.addProperty("version", i.revisions.size());
        o.addProperty("createdAt", i.createdAt);
        o.addProperty("updatedAt", i.revisions.get(i.revisions.size() - 1).createdAt);
        o.addProperty("isSubmittalRequiredForNewRevision", false);
        if (folderId != null) {
            JsonObject parent = new JsonObject();
            parent.addProperty("id", folderId);
            DocumentsHandler.Folder f = documents.folders.get(folderId);
            parent.addProperty("title", f == null ? null : f.title);
            o.add("parent", parent);
        }
        JsonObject rights = new JsonObject();
        boolean editor = DocumentsHandler.EDITORS.contains(p.roles.get(me.id));
        for (String right : new String[] {"canRename", "canMove", "canRemove", "canEditComment"}) rights.addProperty(right, editor);
        rights.addProperty("canView", true);
        o.add("permissionsBundle", rights);
        return o;
    }

    private MockResponse formDetails(Call c) {
        State.User me = c.user();
        State.Project p = ProjectsHandler.memberProject(c, me, c.param("projectId"));
        FormsHandler.Instance i = formsHandler.instances.get(c.param("documentKey"));
        if (i == null || !i.template.projectId.equals(p.id)
                || c.param("documentId") != null && !c.param("documentId").equals(i.id)) {
            throw ApiError.notFound("No document " + c.param("documentKey"));
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("webURL", "http://" + c.header("Host") + "/forms-web/" + i.id + "?mode=preview");
        return Replies.ok(formJson(i, formFolders.get(i.id), p, me), meta);
    }

    // ---- annotations ----

    private ServicesHandler.Document document(Call c) {
        State.User me = c.user();
        ServicesHandler.Document d = services.documents.get(c.param("documentKey"));
        if (d == null || !d.id.equals(c.param("documentId")) && !d.revisions.contains(c.param("documentId"))) {
            throw ApiError.notFound("No document " + c.param("documentKey") + "/" + c.param("documentId"));
        }
        ProjectsHandler.memberProject(c, me, d.projectId);
        return d;
    }

    private Annotation annotation(Call c) {
        document(c);
        Annotation a = annotations.get(c.param("annotationId"));
        if (a == null || !a.documentKey.equals(c.param("documentKey"))) {
            throw ApiError.notFound("No annotation " + c.param("annotationId"));
        }
        return a;
    }

    private JsonObject annotationJson(Call c, Annotation a) {
        JsonObject o = new JsonObject();
        o.addProperty("annotationId", a.id);
        o.addProperty("documentId", a.documentId);
        o.addProperty("xfdfString", a.xfdf);
        o.addProperty("title", a.title);
        o.addProperty("hasLinkedIssues", !a.issueIds.isEmpty());
        o.addProperty("hasLinkedCheckpoints", !a.checklistNodeIds.isEmpty());
        ServicesHandler.Document d = services.documents.get(a.documentKey);
        State.Project p = d == null ? null : c.state.projects.get(d.projectId);
        boolean editor = p != null && DocumentsHandler.EDITORS.contains(p.roles.get(c.user().id));
        JsonObject rights = new JsonObject();
        rights.addProperty("canLinkIssue", editor);
        rights.addProperty("canUnlink", editor);
        rights.addProperty("canEditDetails", editor);
        o.add("permissionsBundle", rights);
        State.User author = c.state.usersById.get(a.authorId);
        if (author != null) {
            JsonObject by = new JsonObject();
            by.addProperty("id", author.id);
            by.addProperty("username", author.username);
            for (String key : new String[] {"firstName", "lastName"}) if (author.profile.has(key)) by.add(key, author.profile.get(key));
            o.add("createdBy", by);
        }
        o.addProperty("createdAt", a.createdAt);
        return o;
    }

    private MockResponse listAnnotations(Call c) {
        document(c);
        List<JsonElement> items = new ArrayList<>();
        for (Annotation a : annotations.values()) {
            if (a.documentKey.equals(c.param("documentKey"))) items.add(annotationJson(c, a));
        }
        return firstPageFromZero(c, items);
    }

    /** One page of items; the annotation screens ask for page 0 (the preview with limit 999) and mean the first page. */
    private static MockResponse firstPageFromZero(Call c, List<JsonElement> items) {
        ApiError.Validation v = new ApiError.Validation();
        int page = Math.max(1, c.intQuery("page", 1, v));
        int limit = c.intQuery("limit", Replies.DEFAULT_PAGE_SIZE, v);
        if (limit < 1) v.fail("limit", "'limit' must be 1 or more");
        v.throwIfAny();
        JsonArray out = new JsonArray();
        for (long i = (long) (page - 1) * limit; i < Math.min(items.size(), (long) page * limit); i++) out.add(items.get((int) i));
        int totalPages = (items.size() + limit - 1) / limit;
        JsonObject pagination = new JsonObject();
        pagination.addProperty("currentPage", page);
        if (page < totalPages) pagination.addProperty("nextPage", page + 1);
        pagination.addProperty("totalPages", totalPages);
        pagination.addProperty("pageSize", limit);
        pagination.addProperty("totalResults", items.size());
        JsonObject meta = new JsonObject();
        meta.add("pagination", pagination);
        return Replies.ok(out, meta);
    }

    private MockResponse createAnnotation(Call c) {
        ServicesHandler.Document d = document(c);
        ApiError.Validation v = new ApiError.Validation();
        String id = Call.string(c.body(), "annotationId", v);
        String xfdf = Call.string(c.body(), "xfdfString", v);
        String title = Call.string(c.body(), "title", v);
        if (id == null || id.isEmpty()) v.fail("annotationId", "'annotationId' is required");
        if (xfdf == null || !xfdf.contains("name=\"" + id + "\"")) v.fail("xfdfString", "'xfdfString' must carry the annotation named annotationId");
        v.throwIfAny();
        if (annotations.containsKey(id)) throw new ApiError(409, ErrorCodes.CONFLICT, "The annotation " + id + " exists");
        Annotation a = new Annotation(id, d.key, c.param("documentId"), c.user().id);
        a.xfdf = xfdf;
        a.title = title;
        annotations.put(a.id, a);
        return Replies.created(annotationJson(c, a));
    }

    private MockResponse updateAnnotation(Call c) {
        Annotation a = annotation(c);
        ApiError.Validation v = new ApiError.Validation();
        String xfdf = Call.string(c.body(), "xfdfString", v);
        String title = Call.string(c.body(), "title", v);
        v.throwIfAny();
        if (xfdf != null) a.xfdf = xfdf;
        if (title != null) a.title = title;
        return Replies.ok(annotationJson(c, a), new JsonObject());
    }

    private MockResponse links(Call c, String kind) {
        Annotation a = annotation(c);
        List<JsonElement> items = new ArrayList<>();
        for (String id : kind.equals("issues") ? a.issueIds : a.checklistNodeIds) items.add(linkJson(c, kind, id));
        return firstPageFromZero(c, items);
    }

    private MockResponse link(Call c, String kind) {
        Annotation a = annotation(c);
        ApiError.Validation v = new ApiError.Validation();
        String key = kind.equals("issues") ? "issueId" : "checklistNodeId";
        String id = Call.string(c.body(), key, v);
        if (id == null) v.fail(key, "'" + key + "' is required");
        v.throwIfAny();
        if (kind.equals("issues")) {
            ServicesHandler.Issue issue = services.issues.get(id);
            ServicesHandler.Document d = services.documents.get(a.documentKey);
            if (issue == null || !issue.projectId.equals(d.projectId)) throw ApiError.notFound("No issue " + id + " in the project");
        }
        List<String> linked = kind.equals("issues") ? a.issueIds : a.checklistNodeIds;
        if (!linked.contains(id)) linked.add(id);
        return Replies.created(linkJson(c, kind, id));
    }

    private JsonObject linkJson(Call c, String kind, String id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        if (kind.equals("issues")) {
            ServicesHandler.Issue issue = services.issues.get(id);
            o.addProperty("title", issue == null ? null : Call.string(issue.fields, "title", new ApiError.Validation()));
        } else {
            JsonObject node = new JsonObject();
            node.addProperty("id", id);
            o.add("checklistNode", node);
        }
        return o;
    }

    // ---- Catenda models ----

    private MockResponse catendaModels(Call c) {
        String apiKey = c.header("API-Key");
        if (apiKey == null || apiKey.trim().isEmpty()) throw ApiError.unauthorized();
        State.User me = c.user();
        State.Project p = ProjectsHandler.memberProject(c, me, c.param("projectId"));
        ApiError.Validation v = new ApiError.Validation();
        int page = c.intQuery("page", 1, v);
        if (page < 1) v.fail("page", "'page' must be 1 or more");
        v.throwIfAny();
        List<Map.Entry<String, String>> models = new ArrayList<>();
        Map<String, String> own = catendaModels.get(p.id);
        if (own != null) models.addAll(own.entrySet());
        int last = Math.max(1, (models.size() + CATENDA_PAGE - 1) / CATENDA_PAGE);
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * CATENDA_PAGE; i < Math.min(models.size(), page * CATENDA_PAGE); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", models.get(i).getKey());
            o.addProperty("name", models.get(i).getValue());
            o.addProperty("mobileAppViewerUrl", c.request.getRequestUrl().newBuilder()
                    .encodedPath("/catenda/viewer/" + models.get(i).getKey()).query(null).build().toString());
            out.add(o);
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("first", 1);
        pagination.addProperty("last", last);
        if (page > 1) pagination.addProperty("prev", page - 1);
        if (page < last) pagination.addProperty("next", page + 1);
        JsonObject meta = new JsonObject();
        meta.add("catendaPagination", pagination);
        return Replies.ok(out, meta);
    }
}
