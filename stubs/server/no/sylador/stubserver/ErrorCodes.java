/*
 * Stands in for: the error codes of the app's REST backend, i.e. the numbers that the app's
 * core.extensions.StatusCode enum matches against the "errorCode" of the first item of an error
 * body (see core/extensions/ThrowableExtensionsKt.kt, Throwable.httpCode()).
 *
 * The backend's own numbers are not in the source tree. The HTTP ones are the HTTP status codes
 * (StatusCode falls back to the HTTP status anyway). The app-specific ones below were chosen here,
 * in a range (1000+) that no HTTP status uses; the app's StatusCode enum must use the same numbers.
 * This is the one place where they are defined.
 */
package no.sylador.stubserver;

public final class ErrorCodes {
    private ErrorCodes() {
    }

    // HTTP statuses, used as errorCode when there is no more specific app code.
    public static final int BAD_REQUEST = 400;          // validation errors (one item per field)
    public static final int UNAUTHORIZED = 401;         // no or unknown bearer token
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;            // unknown resource or unknown request
    public static final int CONFLICT = 409;
    public static final int GONE = 410;                 // expired password-reset token
    public static final int INTERNAL_SERVER_ERROR = 500;

    // App-specific codes (chosen here; read by the presenters named after each).
    /** POST /tokens: unknown user name or wrong password (LoginPresenter, AuthorizationPresenter). */
    public static final int WRONG_CREDENTIALS = 1001;
    /** POST /tokens with a wrong or expired two-factor code (AuthorizationPresenter). */
    public static final int WRONG_AUTHENTICATION_CODE = 1002;
    /** POST /users with a user name that is taken (RegistrationPresenter). */
    public static final int CREATE_USER_CONFLICT = 1003;
    /** POST /users/resetPassword for an unknown user name (PasswordResetPresenter). */
    public static final int RESET_PASSWORD_USER_NOT_FOUND = 1004;
    /** PATCH /users/{uuid} without a valid session or for another user (EditAccountDetails, RegistrationAccountDetails). */
    public static final int UPDATE_USER_UNAUTHORIZED = 1005;
}
