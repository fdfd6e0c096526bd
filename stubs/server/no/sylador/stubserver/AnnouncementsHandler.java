/*
 * Stands in for: the announcement endpoints of the app's REST backend, as the announcement banner
 * (announcement/AnnouncementView through AnnouncementsServiceImpl) reaches them via AnnouncementApi:
 *   GET  /announcements/active?platform=android -> Envelope<List<RemoteAnnouncement>, {}>
 *        (announcements for the platform whose time window holds now and that the caller has not
 *        seen; without a session, all of them)
 *   POST /announcements/{announcementId}/views  -> 204 (the caller has seen it; 404 when unknown)
 * Announcements are made in the web app; StubServer.addAnnouncement is the test hook.
 */
package no.sylador.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

final class AnnouncementsHandler implements Handler {

    static final class Announcement {
        final String id;
        final String text;
        final String platform;
        final OffsetDateTime start;
        final OffsetDateTime end;
        final Set<String> seenBy = new HashSet<>();

        Announcement(String id, String text, String platform, OffsetDateTime start, OffsetDateTime end) {
            this.id = id;
            this.text = text;
            this.platform = platform;
            this.start = start;
            this.end = end;
        }
    }

    final Map<String, Announcement> announcements = new LinkedHashMap<>();

    @Override
    public MockResponse handle(Call c) {
        if (c.route("GET", "/announcements/active")) {
            State.User me = c.sessionUser();
            String platform = c.query("platform");
            OffsetDateTime now = OffsetDateTime.now();
            JsonArray data = new JsonArray();
            for (Announcement a : announcements.values()) {
                if (platform != null && !platform.equals(a.platform)) continue;
                if (now.isBefore(a.start) || now.isAfter(a.end)) continue;
                if (me != null && a.seenBy.contains(me.id)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", a.id);
                o.addProperty("text", a.text);
                o.addProperty("startDate", a.start.toString());
                o.addProperty("endDate", a.end.toString());
                data.add(o);
            }
            return Replies.ok(data, new JsonObject());
        }
        if (c.route("POST", "/announcements/{announcementId}/views")) {
            State.User me = c.user();
            Announcement a = announcements.get(c.param("announcementId"));
            if (a == null) throw ApiError.notFound("No announcement " + c.param("announcementId"));
            a.seenBy.add(me.id);
            return Replies.noContent();
        }
        return null;
    }
}
