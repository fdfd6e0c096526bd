/*
 * Stands in for: the user notification endpoints of the app's REST backend, as NotificationApi
 * (api/notification/NotificationApi.kt) calls them:
 *   GET    /users/notifications/todos?page&limit   -> the user's to-dos (RemoteTodoNotification), paged;
 *          meta {pagination, todosCount, updatesCount}
 *   GET    /users/notifications/updates?page&limit -> the user's unread updates (RemoteUpdateNotification),
 *          newest first, paged; same meta
 *   DELETE /users/notifications/{resourceType}/{resourceId} -> 204: the user has read the updates
 *          of that resource (404 when there are none)
 * To-dos and updates come from activity elsewhere (test hooks StubServer.addTodo / addUpdate).
 */
package no.sylador.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

final class NotificationsHandler implements Handler {

    static final class Notification {
        final String id;
        final String userId;
        final boolean todo;
        final JsonObject fields;   // resourceType, resourceId, resourceName, projectId, projectName, updateType ...
        final String updatedAt = Replies.now();

        Notification(String id, String userId, boolean todo, JsonObject fields) {
            this.id = id;
            this.userId = userId;
            this.todo = todo;
            this.fields = fields;
        }
    }

    final List<Notification> notifications = new ArrayList<>();

    @Override
    public MockResponse handle(Call c) {
        boolean todos = c.route("GET", "/users/notifications/todos");
        if (todos || c.route("GET", "/users/notifications/updates")) {
            State.User me = c.user();
            List<JsonElement> items = new ArrayList<>();
            int todoCount = 0;
            for (Notification n : notifications) {
                if (!n.userId.equals(me.id)) continue;
                if (n.todo) todoCount++;
                if (n.todo != todos) continue;
                JsonObject o = n.fields.deepCopy();
                o.addProperty("id", n.id);
                if (!n.todo) o.addProperty("updatedAt", n.updatedAt);
                if (todos) items.add(o);
                else items.add(0, o);
            }
            JsonArray out = new JsonArray();
            JsonObject meta = Replies.page(c, items, out);
            meta.addProperty("todosCount", todoCount);
            meta.addProperty("updatesCount", count(me, false));
            return Replies.ok(out, meta);
        }
        if (c.route("DELETE", "/users/notifications/{resourceType}/{resourceId}")) {
            State.User me = c.user();
            boolean found = false;
            for (Iterator<Notification> i = notifications.iterator(); i.hasNext(); ) {
                Notification n = i.next();
                if (n.userId.equals(me.id) && !n.todo
                        && c.param("resourceType").equals(n.fields.get("resourceType").getAsString())
                        && c.param("resourceId").equals(n.fields.get("resourceId").getAsString())) {
                    i.remove();
                    found = true;
                }
            }
            if (!found) throw ApiError.notFound("No unread updates of " + c.param("resourceType") + " " + c.param("resourceId"));
            return Replies.noContent();
        }
        return null;
    }

    int count(State.User me, boolean todo) {
        int n = 0;
        for (Notification each : notifications) if (each.userId.equals(me.id) && each.todo == todo) n++;
        return n;
    }
}
