package no.sylador.core.extensions

/**
 * Status of a failed (or answered) request: HTTP statuses under their HTTP numbers, failures of
 * the client below zero, and the backend's own error codes (the "errorCode" of the first item of
 * an error body) from 1001 on. The app codes are the ones the stand-in server sends
 * (stubs/server/no/sylador/stubserver/ErrorCodes.java); the comment on each gives the HTTP status
 * that it comes with.
 */
enum class StatusCode(val code: Int) {
    // HTTP statuses
    OK(200),
    ACCEPTED(202),
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    PAYMENT_REQUIRED(402),
    FORBIDDEN(403),
    NOT_FOUND(404),
    METHOD_NOT_ALLOWED(405),
    REQUEST_TIMEOUT(408),
    CONFLICT(409),
    GONE(410),
    UNSUPPORTED_MEDIA_TYPE(415),
    UNPROCESSABLE_ENTITY(422),
    UNAVAILABLE_FOR_LEGAL_REASONS(451),
    INTERNAL_SERVER_ERROR(500),
    NOT_IMPLEMENTED(501),
    SERVICE_UNAVAILABLE(503),
    GATEWAY_TIMEOUT(504),

    // Failures of the client (no HTTP answer)
    UNKNOWN_ERROR(-1),
    UNKNOWN_HOST_EXCEPTION(-2),
    SOCKET_TIMEOUT_EXCEPTION(-3),
    SSL_EXCEPTION(-4),
    CONNECTION_EXCEPTION(-5),
    CONNECTION_TIMED_OUT(-6),
    AUTH_TOKEN_NOT_GENERATED(-7),

    // App error codes
    WRONG_CREDENTIALS(1001),                    // 401, POST /tokens
    WRONG_AUTHENTICATION_CODE(1002),            // 401, POST /tokens (two-factor code)
    CREATE_USER_CONFLICT(1003),                 // 409, POST /users
    RESET_PASSWORD_USER_NOT_FOUND(1004),        // 404, POST /users/resetPassword
    UPDATE_USER_UNAUTHORIZED(1005),             // 401, PATCH /users/{uuid}
    NO_CHECKLIST_NODES_TO_UPDATE(1006),         // 400
    NO_CHECKPOINTS_TO_UPDATE(1007),             // 400
    UPDATE_PARENT_WRONG_SFI(1008),              // 400
    UPDATE_PARENT_WRONG_DATA(1009),             // 400
    UPDATE_PARENT_PARENT_NODE_NOT_FOUND(1010),  // 404
    UPDATE_PARENT_ITEM_NOT_FOUND(1011),         // 404
    UPDATE_PARENT_FORBIDDEN(1012),              // 403
    UPDATE_PARENT_CHECKLISTS_DISABLED(1013),    // 403
    THIS_SFI_CODE_ALREADY_EXISTS(1014),         // 409
    TIME_TRACK_TIME_EXCEEDED(1015),             // 400
    INVITATION_IS_ALREADY_ACCEPTED(1016),       // 409
    INVITATION_IS_ALREADY_REJECTED(1017),       // 409
    CHECK_IN_CONFLICT(1018),                    // 409
    CHECK_IN_WRONG_END_DATE(1019),              // 400
    CHECK_IN_WRONG_PREVIOUS_END_DATE(1020),     // 400
    CHECK_IN_START_DATE_IN_FUTURE(1021),        // 400
    CHECK_IN_START_DATE_IN_PAST(1022),          // 400
}
