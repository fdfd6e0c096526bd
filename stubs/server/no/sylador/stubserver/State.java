/*
 * Stands in for: the storage of the app's REST backend. Everything lives in memory for the life
 * of one StubServer; ids, tokens and codes are made here. Callers hold the lock (the State object)
 * while they read or change it.
 */
package no.sylador.stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class State {
    /** Names of the per-user, per-project counters that project lists show. */
    static final String[] COUNTERS = {"unreadIssuesCount", "unreadDocumentsCount",
            "overdueChecklistItemsCount", "openTasksCount", "overdueTasksCount"};
    /** The counters that DELETE /counters resets (what the user has not seen yet). */
    static final String[] RESETTABLE_COUNTERS = {"unreadIssuesCount", "unreadDocumentsCount"};

    final Map<String, User> usersById = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();            // bearer token -> user id
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, Project> projects = new LinkedHashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    /** Support address sent as meta.contactEmail with the two-factor step (mailto link in the app). */
    String contactEmail = "support@sylador.invalid";

    private final SecureRandom random = new SecureRandom();

    static final class User {
        final String id;
        final String username;
        final String createdAt;
        final JsonObject profile = new JsonObject();   // RemoteUser profile keys as stored
        private String salt;
        private String passwordHash;
        boolean detailsUpdated;
        boolean twoFactorEnabled;
        boolean twoFactorRequired;
        String pendingCode;          // two-factor code waiting to be entered
        long pendingCodeExpiry;
        int wrongCodeAttempts;
        String lastCode;             // test hook: last code "sent" to the user
        String resetToken;
        long resetTokenExpiry;
        String lastResetToken;       // test hook: last reset token "mailed" to the user
        boolean versionControlEnabled = true;   // the account's document version control (revisions, annotator): on for every user here

        User(String id, String username, String createdAt) {
            this.id = id;
            this.username = username;
            this.createdAt = createdAt;
        }
    }

    static final class Group {
        final String id;
        final String name;
        final String parentId;      // null for a top-level group

        Group(String id, String name, String parentId) {
            this.id = id;
            this.name = name;
            this.parentId = parentId;
        }
    }

    static final class Project {
        final String id;
        final JsonObject fields = new JsonObject();            // RemoteProject keys as stored
        String groupId;                                        // null: not in a group
        final Map<String, String> roles = new LinkedHashMap<>(); // user id -> RemoteRole value
        final Set<String> watchers = new HashSet<>();
        final Set<String> offline = new HashSet<>();
        final Set<String> hseAccepted = new HashSet<>();       // users who accepted the HSE rules
        final Set<String> autoCheckIn = new HashSet<>();       // users with automatic check-in on
        final Map<String, Map<String, Integer>> counters = new HashMap<>(); // user id -> counters
        String updatedAt;

        Project(String id) {
            this.id = id;
        }

        String name() {
            return fields.has("name") ? fields.get("name").getAsString() : "";
        }

        boolean finished() {
            return fields.has("isFinished") && fields.get("isFinished").getAsBoolean();
        }

        int counter(String userId, String name) {
            Map<String, Integer> c = counters.get(userId);
            Integer value = c == null ? null : c.get(name);
            return value == null ? 0 : value;
        }
    }

    static final class Device {
        final String id;
        final String userId;
        final String registrationId;
        String deviceType;
        String deviceToken;

        Device(String id, String userId, String registrationId) {
            this.id = id;
            this.userId = userId;
            this.registrationId = registrationId;
        }
    }

    String newId() {
        return UUID.randomUUID().toString();
    }

    String newSecret() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    String newCode() {
        return String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
    }

    User userByName(String username) {
        if (username == null) return null;
        for (User u : usersById.values()) {
            if (u.username.equalsIgnoreCase(username.trim())) return u;
        }
        return null;
    }

    void setPassword(User user, String password) {
        user.salt = newSecret();
        user.passwordHash = hash(user.salt, password);
    }

    boolean checkPassword(User user, String password) {
        return user.passwordHash != null && MessageDigest.isEqual(
                user.passwordHash.getBytes(StandardCharsets.UTF_8),
                hash(user.salt, password).getBytes(StandardCharsets.UTF_8));
    }

    void endSessions(String userId) {
        sessions.values().removeIf(userId::equals);
    }

    /** True when groupId is ancestor or lies below it; "" stands for the top level. */
    boolean isWithin(String groupId, String ancestor) {
        if (ancestor.isEmpty()) return true;
        Set<String> seen = new HashSet<>();
        for (String g = groupId; g != null && seen.add(g); g = groups.containsKey(g) ? groups.get(g).parentId : null) {
            if (g.equals(ancestor)) return true;
        }
        return false;
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(salt.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(md.digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
