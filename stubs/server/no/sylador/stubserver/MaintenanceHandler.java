/*
 * Stands in for: the backend's maintenance window. While it is on (test hook
 * StubServer.setMaintenance), every request is answered 503 in the app's error format, before any
 * other handler sees it; the app's notice screen (presentation/info, MAINTENANCE and OFFLINE) then
 * keeps asking the API root (GET /, CountersHandler) until the window ends. While the server is
 * stopped (test hook StubServer.setStopped), every connection is closed unanswered, as a server
 * that is down or can't be reached.
 */
package no.sylador.stubserver;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

final class MaintenanceHandler implements Handler {
    volatile boolean on;
    volatile boolean stopped;

    @Override
    public MockResponse handle(Call c) {
        if (stopped) return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
        if (on) throw new ApiError(503, 503, "The service is down for maintenance");
        return null;
    }
}
