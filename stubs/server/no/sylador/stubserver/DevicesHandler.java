/*
 * Stands in for: the push-device endpoints of the app's REST backend, as
 * api/devices/DevicesApi.kt calls them (pushdevices/PushNotificationRepositoryImpl):
 *   POST   /devices             {deviceType} -> Envelope<RemoteSimpleDevice {deviceId, registrationId}, {}>
 *   PUT    /devices/{deviceId}  {deviceToken} (replaces the token) -> same envelope
 *   DELETE /devices/{deviceId}
 * A device belongs to the user who registered it; another user's device reads as unknown (404).
 */
package no.sylador.stubserver;

import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

final class DevicesHandler implements Handler {

    @Override
    public MockResponse handle(Call c) {
        if (c.route("POST", "/devices")) {
            State.User me = c.user();
            ApiError.Validation v = new ApiError.Validation();
            String type = Call.string(c.body(), "deviceType", v);
            if (type == null || type.trim().isEmpty() || type.length() > 32) {
                v.fail("deviceType", "'deviceType' is required (for example android)");
            }
            v.throwIfAny();
            State.Device d = new State.Device(c.state.newId(), me.id, c.state.newId());
            d.deviceType = type.trim();
            c.state.devices.put(d.id, d);
            return Replies.created(json(d));
        }
        if (c.route("PUT", "/devices/{deviceId}")) {
            State.Device d = own(c);
            ApiError.Validation v = new ApiError.Validation();
            String token = Call.string(c.body(), "deviceToken", v);
            if (token == null || token.trim().isEmpty() || token.length() > 4096) {
                v.fail("deviceToken", "'deviceToken' is required");
            }
            v.throwIfAny();
            d.deviceToken = token.trim();
            return Replies.ok(json(d), new JsonObject());
        }
        if (c.route("DELETE", "/devices/{deviceId}")) {
            c.state.devices.remove(own(c).id);
            return Replies.noContent();
        }
        return null;
    }

    private static State.Device own(Call c) {
        State.User me = c.user();
        State.Device d = c.state.devices.get(c.param("deviceId"));
        if (d == null || !d.userId.equals(me.id)) throw ApiError.notFound("No device " + c.param("deviceId"));
        return d;
    }

    private static JsonObject json(State.Device d) {
        JsonObject o = new JsonObject();
        o.addProperty("deviceId", d.id);
        o.addProperty("registrationId", d.registrationId);
        return o;
    }
}
