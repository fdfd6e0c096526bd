/*
 * Stands in for: the users and session endpoints of the app's REST backend, as the app's
 * api/membership/MembershipApi.kt calls them:
 *   POST  /tokens               log in. Header "Authorization: Basic base64(username:password)"
 *                               (a bare base64 value is read the same); optional body
 *                               {"authenticationCode": "123456"} for the two-factor step.
 *                               Answers Envelope<RemoteToken, RemoteAuthenticationMeta>.
 *   POST  /users                register {username, password, culture} (RemoteCreateUserRequest)
 *   GET   /users/{uuid}         current user (RemoteUser; meta {})
 *   PATCH /users/{uuid}         profile update (RemoteUpdateUserDetailsRequest keys)
 *   POST  /users/resetPassword  {username}: a reset token is made ("mailed")
 *   PATCH /users/resetPassword  {password, resetToken | invitationKey}: sets the new password
 *   PATCH /users/{uuid}/demoProjects/join | leave  the user joins (role "Demo") or leaves every
 *                               project of type "demo"; answers {demoProjects} (RemoteDemoProjectInvitation)
 * Logout: the app has no logout call (UserRepository.clearSession()/logout() are local); a session
 * ends when its password is reset or through StubServer.expireSessions().
 *
 * Two-factor, as LoginPresenter reads RemoteToken: a user with is2FARequired but not
 * is2FAEnabled gets no token (meta.warnings says why); a user with is2FAEnabled first gets no
 * token but a six-digit code sent to them (see StubServer.lastTwoFactorCode) and
 * meta.contactEmail (support address for the AuthorizationActivity's mailto link); the same POST
 * with the code in the body then gets the token.
 */
package no.sylador.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

final class UsersHandler implements Handler {
    private final NotificationsHandler notifications;

    UsersHandler(NotificationsHandler notifications) {
        this.notifications = notifications;
    }

    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;
    private static final long RESET_LIFETIME_MS = 60 * 60 * 1000L;
    private static final int MAX_CODE_ATTEMPTS = 5;
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern CULTURE = Pattern.compile("^[A-Za-z]{2,3}([-_][A-Za-z0-9]{2,8})*$");
    private static final Pattern PHONE = Pattern.compile("^\\+?[0-9 ()-]{3,32}$");
    /** RemoteUpdateUserDetailsRequest's string keys (all nullable, all optional). */
    private static final String[] PROFILE_KEYS = {"firstName", "lastName", "phone", "addressStreet",
            "addressCity", "addressPostCode", "addressCountry", "companyName", "taxId",
            "hseCardNumber", "tradePosition", "culture"};

    @Override
    public MockResponse handle(Call c) {
        if (c.route("POST", "/tokens")) return createToken(c);
        if (c.route("POST", "/users")) return createUser(c);
        if (c.route("POST", "/users/resetPassword")) return requestPasswordReset(c);
        if (c.route("PATCH", "/users/resetPassword")) return setNewPassword(c);
        if (c.route("GET", "/users/{uuid}")) return getUser(c);
        if (c.route("PATCH", "/users/{uuid}")) return updateUser(c);
        if (c.route("PATCH", "/users/{uuid}/demoProjects/join")) return demoProjects(c, true);
        if (c.route("PATCH", "/users/{uuid}/demoProjects/leave")) return demoProjects(c, false);
        return null;
    }

    private MockResponse createToken(Call c) {
        String[] credentials = basicCredentials(c.header("Authorization"));
        State.User user = c.state.userByName(credentials[0]);
        if (user == null || !c.state.checkPassword(user, credentials[1])) {
            throw new ApiError(401, ErrorCodes.WRONG_CREDENTIALS, "Wrong user name or password");
        }
        String code = Call.string(c.body(), "authenticationCode", new ApiError.Validation());

        JsonObject data = new JsonObject();
        data.addProperty("is2FARequired", user.twoFactorRequired);
        data.addProperty("is2FAEnabled", user.twoFactorEnabled);
        JsonObject meta = new JsonObject();
        if (user.twoFactorRequired && !user.twoFactorEnabled) {
            JsonArray warnings = new JsonArray();
            warnings.add("Two-factor authentication is required for this account but is not set up");
            meta.add("warnings", warnings);
            return Replies.ok(data, meta);
        }
        if (user.twoFactorEnabled) {
            if (code == null || code.trim().isEmpty()) {
                user.pendingCode = c.state.newCode();
                user.lastCode = user.pendingCode;
                user.pendingCodeExpiry = System.currentTimeMillis() + CODE_LIFETIME_MS;
                user.wrongCodeAttempts = 0;
                meta.addProperty("contactEmail", c.state.contactEmail);
                return Replies.ok(data, meta);
            }
            boolean valid = user.pendingCode != null
                    && System.currentTimeMillis() < user.pendingCodeExpiry
                    && user.pendingCode.equals(code.trim());
            if (!valid) {
                if (++user.wrongCodeAttempts >= MAX_CODE_ATTEMPTS) user.pendingCode = null;
                throw new ApiError(400, ErrorCodes.WRONG_AUTHENTICATION_CODE,
                        "The authentication code is wrong or has expired");
            }
            user.pendingCode = null;
        }
        String token = c.state.newSecret();
        c.state.sessions.put(token, user.id);
        data.addProperty("token", token);
        data.add("user", userJson(c.state, user));
        return Replies.ok(data, meta);
    }

    private static String[] basicCredentials(String header) {
        String value = header == null ? "" : header.trim();
        if (value.regionMatches(true, 0, "Basic ", 0, 6)) value = value.substring(6).trim();
        String decoded = null;
        try {
            decoded = new String(Base64.getMimeDecoder().decode(value), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            // reported below
        }
        int colon = decoded == null ? -1 : decoded.indexOf(':');
        if (value.isEmpty() || colon < 1) {
            throw new ApiError.Validation().fail("Authorization",
                    "Send the credentials as Authorization: Basic base64(username:password)").error();
        }
        return new String[]{decoded.substring(0, colon), decoded.substring(colon + 1)};
    }

    private MockResponse createUser(Call c) {
        JsonObject body = c.body();
        ApiError.Validation v = new ApiError.Validation();
        String username = Call.string(body, "username", v);
        String password = Call.string(body, "password", v);
        String culture = Call.string(body, "culture", v);
        checkEmail(v, "username", username);
        checkPassword(v, password);
        if (culture == null || !CULTURE.matcher(culture).matches()) {
            v.fail("culture", "'culture' must be a language tag such as en or nb-NO");
        }
        v.throwIfAny();
        if (c.state.userByName(username) != null) {
            throw new ApiError(409, ErrorCodes.CREATE_USER_CONFLICT, "A user with this e-mail address already exists");
        }
        String now = Replies.now();
        State.User user = new State.User(c.state.newId(), username.trim(), now);
        c.state.setPassword(user, password);
        user.profile.addProperty("culture", culture);
        c.state.usersById.put(user.id, user);
        return Replies.created(userJson(c.state, user));
    }

    private MockResponse getUser(Call c) {
        State.User me = c.user();
        State.User user = c.state.usersById.get(c.param("uuid"));
        if (user == null) throw ApiError.notFound("No user " + c.param("uuid"));
        if (user != me) throw new ApiError(403, ErrorCodes.FORBIDDEN, "Only your own user can be read");
        return Replies.ok(userJson(c.state, user), new JsonObject());
    }

    private MockResponse updateUser(Call c) {
        State.User me = c.sessionUser();
        if (me == null) {
            throw new ApiError(401, ErrorCodes.UPDATE_USER_UNAUTHORIZED, "A valid bearer token is required");
        }
        if (!me.id.equals(c.param("uuid"))) {
            throw new ApiError(403, ErrorCodes.UPDATE_USER_UNAUTHORIZED, "Only your own user can be updated");
        }
        JsonObject body = c.body();
        ApiError.Validation v = new ApiError.Validation();
        JsonObject changes = new JsonObject();
        for (String key : PROFILE_KEYS) {
            if (!body.has(key)) continue;
            String value = Call.string(body, key, v);
            if (value != null && value.length() > 255) v.fail(key, "'" + key + "' must be at most 255 characters");
            changes.add(key, body.get(key));
        }
        for (String key : new String[]{"firstName", "lastName"}) {
            JsonElement e = body.get(key);
            if (e != null && (e.isJsonNull() || (e.isJsonPrimitive() && e.getAsString().trim().isEmpty()))) {
                v.fail(key, "'" + key + "' must not be empty");
            }
        }
        String culture = Call.string(body, "culture", new ApiError.Validation());
        if (culture != null && !CULTURE.matcher(culture).matches()) {
            v.fail("culture", "'culture' must be a language tag such as en or nb-NO");
        }
        String phone = Call.string(body, "phone", new ApiError.Validation());
        if (phone != null && !phone.isEmpty() && !PHONE.matcher(phone).matches()) {
            v.fail("phone", "'phone' must be a phone number");
        }
        JsonElement represent = body.get("representCompany");
        if (represent != null && !represent.isJsonNull()
                && !(represent.isJsonPrimitive() && represent.getAsJsonPrimitive().isBoolean())) {
            v.fail("representCompany", "'representCompany' must be true or false");
        } else if (represent != null) {
            changes.add("representCompany", represent);
        }
        v.throwIfAny();
        for (String key : changes.keySet()) {
            if (changes.get(key).isJsonNull()) me.profile.remove(key);
            else me.profile.add(key, changes.get(key));
        }
        me.detailsUpdated = notBlank(me.profile, "firstName") && notBlank(me.profile, "lastName");
        return Replies.ok(userJson(c.state, me), new JsonObject());
    }

    private MockResponse requestPasswordReset(Call c) {
        ApiError.Validation v = new ApiError.Validation();
        String username = Call.string(c.body(), "username", v);
        if (username == null || username.trim().isEmpty()) v.fail("username", "'username' is required");
        v.throwIfAny();
        State.User user = c.state.userByName(username);
        if (user == null) {
            throw new ApiError(404, ErrorCodes.RESET_PASSWORD_USER_NOT_FOUND, "No user with this e-mail address");
        }
        user.resetToken = c.state.newSecret();
        user.lastResetToken = user.resetToken;
        user.resetTokenExpiry = System.currentTimeMillis() + RESET_LIFETIME_MS;
        return Replies.noContent();
    }

    private MockResponse setNewPassword(Call c) {
        JsonObject body = c.body();
        ApiError.Validation v = new ApiError.Validation();
        String password = Call.string(body, "password", v);
        String resetToken = Call.string(body, "resetToken", v);
        String invitationKey = Call.string(body, "invitationKey", v);
        checkPassword(v, password);
        if (isBlank(resetToken) && isBlank(invitationKey)) {
            v.fail("resetToken", "'resetToken' or 'invitationKey' is required");
        }
        v.throwIfAny();
        if (isBlank(resetToken)) {
            // Invitations are not served by this stand-in yet, so no invitation key is known.
            throw ApiError.notFound("Unknown invitation key");
        }
        State.User user = null;
        for (State.User u : c.state.usersById.values()) {
            if (resetToken.equals(u.resetToken)) user = u;
        }
        if (user == null) throw ApiError.notFound("Unknown or used password reset token");
        if (System.currentTimeMillis() >= user.resetTokenExpiry) {
            user.resetToken = null;
            throw new ApiError(410, ErrorCodes.GONE, "The password reset token has expired");
        }
        user.resetToken = null;
        c.state.setPassword(user, password);
        c.state.endSessions(user.id);
        return Replies.noContent();
    }

    /** A user as RemoteUser (membership/model/RemoteUser.kt) reads it. */
    JsonObject userJson(State state, State.User user) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", user.id);
        o.addProperty("username", user.username);
        o.addProperty("isActive", true);
        o.addProperty("activatedAt", user.createdAt);
        o.addProperty("createdAt", user.createdAt);
        for (String key : user.profile.keySet()) o.add(key, user.profile.get(key));
        o.addProperty("detailsUpdated", user.detailsUpdated);
        o.addProperty("isVersionControlEnabled", user.versionControlEnabled);
        int openTasks = 0;
        boolean offline = false;
        for (State.Project p : state.projects.values()) {
            if (!p.roles.containsKey(user.id)) continue;
            openTasks += p.counter(user.id, "openTasksCount");
            offline |= p.offline.contains(user.id);
        }
        o.addProperty("openTasksCount", openTasks);
        o.addProperty("hasProjectsWithOfflineModeEnabled", offline);
        // Unread updates (NotificationsHandler) set hasNotifications.
        o.addProperty("hasNotifications", notifications.count(user, false) > 0);
        o.add("demoProjects", demoProjectsJson(state, user));
        return o;
    }

    private static boolean isDemo(State.Project p) {
        return p.fields.has("type") && "demo".equals(p.fields.get("type").getAsString());
    }

    /** RemoteDemoProjects: enabled while the user is in a demo project; changeable while there is one. */
    private static JsonObject demoProjectsJson(State state, State.User user) {
        boolean any = false, joined = false;
        for (State.Project p : state.projects.values()) {
            if (!isDemo(p)) continue;
            any = true;
            joined |= p.roles.containsKey(user.id);
        }
        JsonObject permissions = new JsonObject();
        permissions.addProperty("canChangeDemoProjectsState", any);
        JsonObject demoProjects = new JsonObject();
        demoProjects.addProperty("enabled", joined);
        demoProjects.add("permissionsBundle", permissions);
        return demoProjects;
    }

    /** Joining makes the user a watching "Demo" member of each demo project; leaving ends that role. */
    private MockResponse demoProjects(Call c, boolean join) {
        State.User me = c.user();
        if (!me.id.equals(c.param("uuid"))) throw new ApiError(403, ErrorCodes.FORBIDDEN, "Only your own user can join demo projects");
        for (State.Project p : c.state.projects.values()) {
            if (!isDemo(p)) continue;
            if (join && !p.roles.containsKey(me.id)) {
                p.roles.put(me.id, "Demo");
                p.watchers.add(me.id);
            } else if (!join && "Demo".equals(p.roles.get(me.id))) {
                p.roles.remove(me.id);
                p.watchers.remove(me.id);
            }
        }
        JsonObject data = new JsonObject();
        data.add("demoProjects", demoProjectsJson(c.state, me));
        return Replies.ok(data, new JsonObject());
    }

    private static void checkEmail(ApiError.Validation v, String key, String value) {
        if (value == null || !EMAIL.matcher(value.trim()).matches() || value.length() > 254) {
            v.fail(key, "'" + key + "' must be an e-mail address");
        }
    }

    private static void checkPassword(ApiError.Validation v, String password) {
        if (password == null || password.length() < 8 || password.length() > 254) {
            v.fail("password", "'password' must be 8 to 254 characters long");
        }
    }

    private static boolean notBlank(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && !o.get(key).getAsString().trim().isEmpty();
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
