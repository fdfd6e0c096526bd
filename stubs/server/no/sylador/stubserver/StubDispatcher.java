/*
 * Stands in for: the router of the app's REST backend. MockWebServer hands every request to
 * dispatch(); each Handler is asked in turn; a request that none knows is answered 404 in the
 * app's error format.
 */
package no.sylador.stubserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class StubDispatcher extends Dispatcher {
    private final State state;
    private final List<Handler> handlers;

    StubDispatcher(State state, List<Handler> handlers) {
        this.state = state;
        this.handlers = new ArrayList<>(handlers);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        synchronized (state) {
            Call call = new Call(request, state);
            try {
                for (Handler handler : handlers) {
                    MockResponse response = handler.handle(call);
                    if (response != null) return response;
                }
                throw ApiError.notFound("No such endpoint: " + call.describe());
            } catch (ApiError e) {
                return Replies.error(e);
            } catch (RuntimeException e) {
                return Replies.error(new ApiError(500, ErrorCodes.INTERNAL_SERVER_ERROR,
                        "Stand-in server failed on " + call.describe() + ": " + e));
            }
        }
    }
}
