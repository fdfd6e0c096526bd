/*
 * Stands in for: the error answers of the app's REST backend. Thrown by the handlers and turned
 * by the dispatcher into the app's error body: a JSON array whose first item carries "errorCode"
 * (plus "message", and "field" for validation errors).
 */
package no.sylador.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;

    final int status;
    final JsonArray items = new JsonArray();

    ApiError(int status, int errorCode, String message) {
        super(message);
        this.status = status;
        add(errorCode, null, message);
    }

    private ApiError(int status) {
        super("validation failed");
        this.status = status;
    }

    ApiError add(int errorCode, String field, String message) {
        JsonObject item = new JsonObject();
        item.addProperty("errorCode", errorCode);
        if (field != null) item.addProperty("field", field);
        item.addProperty("message", message);
        items.add(item);
        return this;
    }

    static ApiError notFound(String message) {
        return new ApiError(404, ErrorCodes.NOT_FOUND, message);
    }

    static ApiError unauthorized() {
        return new ApiError(401, ErrorCodes.UNAUTHORIZED, "A valid bearer token is required");
    }

    /** Collects field errors; {@link #throwIfAny()} throws a 400 carrying all of them. */
    static final class Validation {
        private final ApiError error = new ApiError(400);

        Validation fail(String field, String message) {
            error.add(ErrorCodes.BAD_REQUEST, field, message);
            return this;
        }

        ApiError error() {
            return error;
        }

        void throwIfAny() {
            if (error.items.size() > 0) throw error;
        }
    }
}
