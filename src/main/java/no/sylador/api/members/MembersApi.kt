/*
 * Defines Retrofit queries that list members of a project, of a typed resource, or of one issue,
 * each returning a Single envelope of a RemoteProjectMember list. Retrofit drops a nullable query
 * argument from the URL when it is null, so callers page and filter only by what they pass.
 */
package no.sylador.api.members

import io.reactivex.Single

import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemotePaginationMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteProjectMembersMeta
import no.sylador.domain.data.remote.endpoint.project_members.model.RemoteProjectMember

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MembersApi {

    @GET("/projects/{projectId}/members")
    fun getProjectMembers(
        @Path(value = "projectId") projectId: String,
        @Query(value = "search") search: String?,
        @Query(value = "page") page: Int?,
        @Query(value = "limit") limit: Int?
    ): Single<Envelope<List<RemoteProjectMember>, RemoteProjectMembersMeta>>

    /**
     * resourceType fills a path segment, so its URL-encoded string becomes part of the route
     * itself; membersPerIssue uses the fixed segment issue instead.
     */
    @GET("projectMembers/{projectId}/{resourceType}/{resourceId}")
    fun getResourceMembers(
        @Path(value = "projectId") projectId: String,
        @Path(value = "resourceType") resourceType: String,
        @Path(value = "resourceId") resourceId: String,
        @Query(value = "referer") referer: String?,
        @Query(value = "page") page: Int?,
        @Query(value = "limit") limit: Int?,
        @Query(value = "search") search: String?
    ): Single<Envelope<List<RemoteProjectMember>, RemotePaginationMeta>>

    /**
     * A Kotlin call that omits limit sends limit=100, while passing null explicitly drops it; this
     * call takes no page argument.
     */
    @GET("projectMembers/{projectId}/issue/{issueId}")
    fun membersPerIssue(
        @Path(value = "projectId") projectId: String,
        @Path(value = "issueId") issueId: String,
        @Query(value = "referer") referer: String?,
        @Query(value = "limit") limit: Int? = 100
    ): Single<Envelope<List<RemoteProjectMember>, RemotePaginationMeta>>
}
