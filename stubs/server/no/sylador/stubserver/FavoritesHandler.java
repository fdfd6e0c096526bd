/*
 * Stands in for: the project favourite endpoints of the app's REST backend, as the project
 * dashboard's header (favourite toggle) reaches them through FavoriteApi:
 *   POST   /favorites/projects/{projectId}  -> 204
 *   DELETE /favorites/projects/{projectId}  -> 204
 * A favourite project is a watched one here: ProjectsHandler answers isFavorite and isWatching
 * from the same set, and the home screen's "watched" filter lists it.
 */
package no.sylador.stubserver;

import okhttp3.mockwebserver.MockResponse;

final class FavoritesHandler implements Handler {

    @Override
    public MockResponse handle(Call c) {
        boolean add = c.route("POST", "/favorites/projects/{projectId}");
        if (!add && !c.route("DELETE", "/favorites/projects/{projectId}")) return null;
        State.User me = c.user();
        State.Project p = ProjectsHandler.memberProject(c, me, c.param("projectId"));
        if (add) p.watchers.add(me.id);
        else p.watchers.remove(me.id);
        return Replies.noContent();
    }
}
