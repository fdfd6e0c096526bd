/*
 * Declares the invitation operations of a project. Accepting, cancelling and declining are each
 * keyed by project id and invitation id, and each reports only completion or error through a
 * Completable. Listing the roles available in a project emits one list, and creating an invitation
 * for a SimpleUser emits the resulting ProjectInvitation.
 */
package no.sylador.data.project_invitations;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import no.sylador.domain.repository.model.SimpleUser;
import no.sylador.domain.repository.project_invitations.model.AvailableRole;
import no.sylador.domain.repository.project_invitations.model.ProjectInvitation;

public interface ProjectInvitationsApi {

    Completable acceptInvitation(String projectId, String invitationId);

    Completable cancelInvitation(String projectId, String invitationId);

    Completable declineInvitation(String projectId, String invitationId);

    Single<List<AvailableRole>> getAvailableRoles(String projectId);

    Single<ProjectInvitation> createInvitation(String projectId, SimpleUser simpleUser);
}
