/*
 * Stands in for: the project favourite endpoints of the app's REST backend, as the project
 * dashboard's header (favourite toggle) reaches them through FavoriteApi:
 *   POST   /favorites/projects/{projectId}  -> 204
 *   DELETE /favorites/projects/{projectId}  -> 204
 * A favourite project is a watched one here: ProjectsHandler answers isFavorite and isWatching
 * from the same set, and the home screen's "watched" filter lists it.
 * The favourites of the other types, as the favourites screen and the checklist screens reach them:
 *   POST/DELETE /favorites/checklists/{checklistId} -> 204 (a user's own favourite checklist nodes)
 *   GET    /favorites?page&limit&search&types[] -> RemoteFavoriteModel list {id, type, title, projectId,
 *          key}: projects, documents (DocumentsHandler's favourites), issues (IssuesHandler's) and
 *          checklist nodes (type checklistNode, a checkpoint checklistItem), in that order; types[]
 *          (project, document, issue, checklistNode: checklists and checkpoints) and search (in the
 *          title) filter it
 */
package no.sylador.stubserver;

import okhttp3.mockwebserver.MockResponse;

final class FavoritesHandler implements Handler {
    private final ServicesHandler services;
    private final DocumentsHandler documents;
    private final IssuesHandler issues;
    private final ChecklistsHandler checklistNodes;
    /** Each user's favourite checklist nodes, in the order added. */
    final java.util.Map<String, java.util.Set<String>> checklists = new java.util.HashMap<>();

    FavoritesHandler(ServicesHandler services, DocumentsHandler documents, IssuesHandler issues, ChecklistsHandler checklistNodes) {
        this.services = services;
        this.documents = documents;
        this.issues = issues;
        this.checklistNodes = checklistNodes;
    }

    @Override
    public MockResponse handle(Call c) {
        MockResponse other = otherTypes(c);
        if (other != null) return other;
        boolean add = c.route("POST", "/favorites/projects/{projectId}");
        if (!add && !c.route("DELETE", "/favorites/projects/{projectId}")) return null;
        State.User me = c.user();
        State.Project p = ProjectsHandler.memberProject(c, me, c.param("projectId"));
        if (add) p.watchers.add(me.id);
        else p.watchers.remove(me.id);
        return Replies.noContent();
    }

    private MockResponse otherTypes(Call c) {
        if (c.route("GET", "/favorites")) return list(c);
        boolean add = c.route("POST", "/favorites/checklists/{id}");
        if (!add && !c.route("DELETE", "/favorites/checklists/{id}")) return null;
        java.util.Set<String> mine = checklists.computeIfAbsent(c.user().id, k -> new java.util.LinkedHashSet<>());
        if (add) mine.add(c.param("id"));
        else mine.remove(c.param("id"));
        return Replies.noContent();
    }

    private MockResponse list(Call c) {
        State.User me = c.user();
        java.util.List<String> types = c.request.getRequestUrl().queryParameterValues("types[]");
        String search = c.query("search");
        java.util.List<com.google.gson.JsonObject> items = new java.util.ArrayList<>();
        for (State.Project p : c.state.projects.values()) {
            if (p.watchers.contains(me.id)) items.add(favorite("project", p.id, p.fields.get("name").getAsString(), p.id, null));
        }
        for (ServicesHandler.Document d : services.documents.values()) {
            if (documents.favorites.contains(me.id + " " + d.key)) items.add(favorite("document", d.id, d.title, d.projectId, d.key));
        }
        for (ServicesHandler.Issue i : services.issues.values()) {
            IssuesHandler.Thread t = issues.threads.get(i.id);
            if (t != null && t.favoriteOf.contains(me.id)) {
                items.add(favorite("issue", i.id, i.fields.get("title").getAsString(), i.projectId, null));
            }
        }
        for (String id : checklists.getOrDefault(me.id, new java.util.HashSet<>())) {
            ChecklistsHandler.Node n = checklistNodes.nodes.get(id);
            if (n != null) items.add(favorite(n.isChecklist() ? "checklistNode" : "checklistItem", id, n.text("name"), n.projectId, null));
        }
        // The checklist filter (checklistNode) takes the checklist items too.
        items.removeIf(o -> (!types.isEmpty() && !types.contains(o.get("type").getAsString().replace("checklistItem", "checklistNode")))
                || (search != null && !search.isEmpty() && (!o.has("title") || o.get("title").isJsonNull()
                || !o.get("title").getAsString().toLowerCase().contains(search.toLowerCase()))));
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        return Replies.ok(out, Replies.page(c, items, out));
    }

    private static com.google.gson.JsonObject favorite(String type, String id, String title, String projectId, String key) {
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        o.addProperty("id", id);
        o.addProperty("type", type);
        o.addProperty("title", title);
        o.addProperty("projectId", projectId);
        o.addProperty("key", key);
        return o;
    }
}
