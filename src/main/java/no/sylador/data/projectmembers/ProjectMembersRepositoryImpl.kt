/*
 * Fetches project members from the remote API and converts each response to domain types through
 * the mapper objects. There are three queries: members of a resource, members of an issue, and
 * paged members of a project. Only the project query also writes its result through the members
 * updater, and it emits only after that write has completed.
 */
package no.sylador.data.projectmembers

import io.reactivex.Single
import no.sylador.api.members.MembersApi
import no.sylador.domain.data.remote.endpoint.project_members.model.RemoteMembersForIssueReferer
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.PaginationMeta
import no.sylador.domain.repository.model.envelope.meta.ProjectMembersMeta
import no.sylador.domain.repository.project_members.model.MembersForResourceReferer
import no.sylador.domain.repository.project_members.model.MembersForResourceType
import no.sylador.domain.repository.project_members.model.ProjectMember
import no.sylador.domain.repository.project_members.model.toRemote

class ProjectMembersRepositoryImpl(
    private val projectMembersRemoteDataSource: MembersApi,
    private val projectMembersInMemoryCache: ProjectMembersUpdater
) : ProjectMembersApi {

    /**
     * page, pageSize and sortBy pass through unchanged, with pageSize sent as limit and sortBy
     * sent as search.
     */
    override fun getPagedMembersForResource(
        projectId: String,
        resourceType: MembersForResourceType,
        resourceId: String,
        referer: MembersForResourceReferer,
        page: Int?,
        pageSize: Int?,
        sortBy: String?
    ): Single<Envelope<List<ProjectMember>, PaginationMeta>> {

        return projectMembersRemoteDataSource
            .getResourceMembers(
                projectId = projectId,
                // the remote resource type "checklist_node" is sent as "checklistItem"
                resourceType = resourceType.toRemote().value.replace("checklist_node", "checklistItem"),
                resourceId = resourceId,
                referer = referer.toRemote().value,
                page = page,
                limit = pageSize,
                search = sortBy
            ).map(PaginatedProjectMembersMapper)
    }

    /**
     * Always queries with the notification referer and keeps only the member list, dropping the
     * pagination meta.
     */
    override fun getMembers(projectId: String, issueId: String): Single<List<ProjectMember>> =
        projectMembersRemoteDataSource
            .membersPerIssue(
                projectId,
                issueId,
                RemoteMembersForIssueReferer.NOTIFICATION.value
            )
            .map(ProjectMembersListMapper)

    override fun getPagedProjectMembers(
        projectId: String,
        query: String?,
        page: Int?,
        pageSize: Int?
    ): Single<Envelope<List<ProjectMember>, ProjectMembersMeta>> {

        return projectMembersRemoteDataSource
            .getProjectMembers(projectId, query, page, pageSize)
            .map(ProjectMembersMapper)
            .flatMap { projectMembers ->
                projectMembersInMemoryCache.updateMembers(projectId, projectMembers).toSingle { projectMembers }
            }
    }
}
