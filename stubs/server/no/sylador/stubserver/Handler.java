/*
 * Stands in for: one area of the app's REST backend. Each area (users and session, projects,
 * devices, counters, ...) is one Handler; a new area is a new class added to StubServer's list.
 */
package no.sylador.stubserver;

import okhttp3.mockwebserver.MockResponse;

interface Handler {
    /**
     * Answers the call when it is one of this area's endpoints, else returns null. Errors are
     * thrown as ApiError. Runs while holding the lock on call.state.
     */
    MockResponse handle(Call call);
}
