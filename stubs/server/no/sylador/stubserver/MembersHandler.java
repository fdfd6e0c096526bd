/*
 * Stands in for: the project member and invitation endpoints of the app's REST backend, as the
 * members screen (presentation/project_members) and the invitation and role screens
 * (project_members_invitation, project_members_roles) reach them through MembersApi and
 * InvitationsApi:
 *   GET  /projects/{projectId}/members?search&page&limit
 *        -> Envelope<List<RemoteProjectMember>, RemoteProjectMembersMeta> (members by name; meta:
 *        pagination, the caller's roles, isSpectator, permissionsBundle.canInviteMembers)
 *   GET  /projects/{projectId}/invitations/availableRoles -> Envelope<List<RemoteAvailableRole>, {}>
 *   POST /projects/{projectId}/invitations {username, firstName, roles: [role]}
 *        -> 201 Envelope<{"invitation": {"id"}}, {}>; 409 when already a member or invited
 * Invitations live in ServicesHandler's table, where accept / decline / resend find them.
 * Only Owner, MasterBuilder, Supervisor and OrganizationAdmin may invite (403 otherwise).
 */
package no.sylador.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;

final class MembersHandler implements Handler {
    private static final List<String> INVITERS = Arrays.asList("Owner", "MasterBuilder", "Supervisor", "OrganizationAdmin");
    /** The roles an invitation may give, in the order the role screen lists them. */
    private static final List<String> GIVABLE = Arrays.asList("MasterBuilder", "Supervisor", "Client",
            "Contributor", "Supplier", "Spectator");

    private final ServicesHandler services;

    MembersHandler(ServicesHandler services) {
        this.services = services;
    }

    @Override
    public MockResponse handle(Call c) {
        if (c.route("GET", "/projects/{projectId}/members")) return members(c);
        if (c.route("GET", "/projects/{projectId}/invitations/availableRoles")) {
            inviter(c);
            JsonArray data = new JsonArray();
            for (String role : GIVABLE) {
                JsonObject o = new JsonObject();
                o.addProperty("role", role);
                o.addProperty("translatedName", role);
                data.add(o);
            }
            return Replies.ok(data, new JsonObject());
        }
        if (c.route("POST", "/projects/{projectId}/invitations")) return invite(c);
        return null;
    }

    private State.Project inviter(Call c) {
        State.User me = c.user();
        State.Project p = ProjectsHandler.memberProject(c, me, c.param("projectId"));
        if (!INVITERS.contains(p.roles.get(me.id))) {
            throw new ApiError(403, ErrorCodes.FORBIDDEN, "Your role may not invite members");
        }
        return p;
    }

    private MockResponse members(Call c) {
        State.User me = c.user();
        State.Project p = ProjectsHandler.memberProject(c, me, c.param("projectId"));
        String search = c.query("search") == null ? "" : c.query("search").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> items = new ArrayList<>();
        for (String userId : p.roles.keySet()) {
            State.User u = c.state.usersById.get(userId);
            JsonObject o = new JsonObject();
            o.addProperty("id", u.id);
            o.addProperty("username", u.username);
            for (String key : new String[]{"firstName", "lastName", "phone", "companyName", "occupation"}) {
                if (u.profile.has(key)) o.add(key, u.profile.get(key));
            }
            JsonArray roles = new JsonArray();
            roles.add(p.roles.get(userId));
            o.add("roles", roles);
            if (!search.isEmpty() && !(name(o) + " " + u.username).toLowerCase(Locale.ROOT).contains(search)) continue;
            items.add(o);
        }
        items.sort(Comparator.comparing((JsonObject o) -> name(o).toLowerCase(Locale.ROOT)));
        JsonArray data = new JsonArray();
        JsonObject meta = Replies.page(c, items, data);
        String myRole = p.roles.get(me.id);
        JsonArray myRoles = new JsonArray();
        myRoles.add(myRole);
        meta.add("roles", myRoles);
        meta.addProperty("isSpectator", myRole.equals("Spectator"));
        JsonObject permissions = new JsonObject();
        permissions.addProperty("canInviteMembers", INVITERS.contains(myRole));
        permissions.addProperty("canViewInvitations", INVITERS.contains(myRole));
        meta.add("permissionsBundle", permissions);
        return Replies.ok(data, meta);
    }

    private static String name(JsonObject member) {
        String first = member.has("firstName") ? member.get("firstName").getAsString() : "";
        String last = member.has("lastName") ? member.get("lastName").getAsString() : "";
        String name = (first + " " + last).trim();
        return name.isEmpty() ? member.get("username").getAsString() : name;
    }

    private MockResponse invite(Call c) {
        State.Project p = inviter(c);
        JsonObject body = c.body();
        ApiError.Validation v = new ApiError.Validation();
        String email = Call.string(body, "username", v);
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) v.fail("username", "'username' must be an e-mail address");
        if (email == null) v.fail("username", "'username' is required");
        String role = null;
        JsonElement roles = body.get("roles");
        if (roles != null && roles.isJsonArray() && roles.getAsJsonArray().size() == 1
                && roles.getAsJsonArray().get(0).isJsonPrimitive()) {
            role = roles.getAsJsonArray().get(0).getAsString();
        }
        if (role == null || !GIVABLE.contains(role)) v.fail("roles", "'roles' must hold one of " + GIVABLE);
        v.throwIfAny();
        State.User invitee = c.state.userByName(email);
        if (invitee != null && p.roles.containsKey(invitee.id)) {
            throw new ApiError(409, ErrorCodes.CONFLICT, email + " is already a member");
        }
        for (ServicesHandler.Invitation i : services.invitations.values()) {
            if (i.projectId.equals(p.id) && i.email.equalsIgnoreCase(email)) {
                throw new ApiError(409, ErrorCodes.CONFLICT, email + " is already invited");
            }
        }
        ServicesHandler.Invitation inv = new ServicesHandler.Invitation(c.state.newId(), c.state.newSecret(), p.id, email, role);
        services.invitations.put(inv.id, inv);
        JsonObject invitation = new JsonObject();
        invitation.addProperty("id", inv.id);
        JsonObject data = new JsonObject();
        data.add("invitation", invitation);
        return Replies.created(data);
    }
}
