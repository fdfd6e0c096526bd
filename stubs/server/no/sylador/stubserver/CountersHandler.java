/*
 * Stands in for: the counter endpoints of the app's REST backend, as api/counter/CounterApi.kt
 * calls them (reactive/UtilRepositoryImpl):
 *   GET    /                      API root; public, answers the server time
 *   DELETE /counters/             resets the caller's unread counters in all their projects
 *   DELETE /counters/{projectId}  resets them in one project
 * The counters are the per-user figures shown on project items (State.COUNTERS); the unread ones
 * (State.RESETTABLE_COUNTERS) are reset.
 */
package no.sylador.stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class CountersHandler implements Handler {

    @Override
    public MockResponse handle(Call c) {
        if (c.route("GET", "/")) {
            JsonObject data = new JsonObject();
            data.addProperty("time", Replies.now());
            return Replies.ok(data, new JsonObject());
        }
        if (c.route("DELETE", "/counters")) {
            State.User me = c.user();
            for (State.Project p : c.state.projects.values()) {
                if (p.roles.containsKey(me.id)) reset(p, me);
            }
            return Replies.noContent();
        }
        if (c.route("DELETE", "/counters/{projectId}")) {
            State.User me = c.user();
            reset(ProjectsHandler.memberProject(c, me, c.param("projectId")), me);
            return Replies.noContent();
        }
        return null;
    }

    private static void reset(State.Project p, State.User me) {
        Map<String, Integer> counters = p.counters.get(me.id);
        if (counters == null) return;
        for (String name : State.RESETTABLE_COUNTERS) counters.remove(name);
    }
}
