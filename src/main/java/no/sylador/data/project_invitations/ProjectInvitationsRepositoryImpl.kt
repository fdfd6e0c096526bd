package no.sylador.data.project_invitations

import io.reactivex.Completable
import io.reactivex.Single
import no.sylador.api.invitations.InvitationsApi
import no.sylador.domain.repository.model.SimpleUser
import no.sylador.domain.repository.model.toRemoteSimpleUser
import no.sylador.domain.repository.project_invitations.model.AvailableRole
import no.sylador.domain.repository.project_invitations.model.ProjectInvitation

/**
 * Each call passes the ids to the remote API as given, and nothing is cached here.
 */
class ProjectInvitationsRepositoryImpl(private val projectsInvitationsRemoteDataSource: InvitationsApi) : ProjectInvitationsApi {
    override fun acceptInvitation(
        projectId: String,
        invitationId: String
    ): Completable = projectsInvitationsRemoteDataSource.acceptInvitation(
        projectId,
        invitationId
    )

    override fun declineInvitation(
        projectId: String,
        invitationId: String
    ): Completable =
        projectsInvitationsRemoteDataSource.deleteInvitation(
            projectId,
            invitationId
        )

    override fun cancelInvitation(
        projectId: String,
        invitationId: String
    ): Completable =
        projectsInvitationsRemoteDataSource.resendInvitation(
            projectId,
            invitationId
        )

    /**
     * A response without data makes AvailableRolesMapper return null, which RxJava's map turns
     * into an error on the Single.
     */
    override fun getAvailableRoles(projectId: String): Single<List<AvailableRole>> =
        projectsInvitationsRemoteDataSource
            .getAvailableRoles(projectId)
            .map(AvailableRolesMapper)

    /**
     * SimpleUser is converted to its remote form before sending. A response with no invitation
     * errors the Single, because the mapper returns null.
     */
    override fun createInvitation(
        projectId: String,
        simpleUser: SimpleUser
    ): Single<ProjectInvitation> =
        projectsInvitationsRemoteDataSource
            .createInvitation(
                projectId,
                simpleUser.toRemoteSimpleUser()
            )
            .map(ProjectInvitationMapper)
}
