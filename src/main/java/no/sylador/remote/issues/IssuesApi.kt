/*
 * Declares the Retrofit endpoints for a project's issues. They list and page issues, read details,
 * entries and entry history, and create issues and entries. They edit the title, visibility,
 * categories and entries, resolve, reopen and notify, manage members, and unlink an issue from a
 * checklist node. Each path is scoped by projectId and most also by issueId, both filled in as
 * path segments. Reads usually come back in an Envelope that pairs the data with a meta object.
 * Many writes are Completables that signal only success, or an error on a non-2xx status, and
 * nothing is sent until the result is subscribed.
 */
package no.sylador.remote.issues

import io.reactivex.Completable
import io.reactivex.Single

import no.sylador.domain.data.remote.endpoint.issues.model.RemoteAddMembersToIssue
import no.sylador.domain.data.remote.endpoint.issues.model.RemoteIssue
import no.sylador.domain.data.remote.endpoint.issues.model.RemoteIssueCategory
import no.sylador.domain.data.remote.endpoint.issues.model.RemoteIssueNotifyRequest
import no.sylador.domain.data.remote.endpoint.issues.model.RemoteReopenIssueRequest
import no.sylador.domain.data.remote.endpoint.issues.model.RemoteResolveIssueRequest
import no.sylador.domain.data.remote.endpoint.issues.model.RemoteUpdatedIssueEntry
import no.sylador.domain.data.remote.endpoint.issues.model.entry.RemoteIssueEntryHistoryVersion
import no.sylador.domain.data.remote.endpoint.issues.model.entry.RemoteIssueWithEntries
import no.sylador.domain.data.remote.endpoint.issues.model.issue_details.RemoteIssueDetails
import no.sylador.domain.data.remote.endpoint.issues.model.new_entry.RemoteNewEntry
import no.sylador.domain.data.remote.endpoint.issues.model.new_entry.RemoteNewEntryResponse
import no.sylador.domain.data.remote.endpoint.issues.model.new_issue.RemoteNewIssue
import no.sylador.domain.data.remote.endpoint.issues.model.new_issue.RemoteNewIssueResponse
import no.sylador.domain.data.remote.endpoint.issues.model.update_issue.RemoteUpdateIssueCategories
import no.sylador.domain.data.remote.endpoint.issues.model.update_issue.RemoteUpdateIssueRequest
import no.sylador.domain.data.remote.endpoint.issues.model.update_issue.RemoteUpdateIssueTitle
import no.sylador.domain.data.remote.endpoint.issues.model.update_issue.RemoteUpdateIssueVisibility
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteIssueDetailsMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteIssuesMeta
import no.sylador.domain.repository.issues.model.issue_details.IssueDetails

import org.joda.time.DateTime

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface IssuesApi {

    /**
     * Resolve and reopen each PATCH their own sub-path with their own request type, so the URL
     * chooses the target state.
     */
    @PATCH("/projects/{projectId}/issues/{issueId}/resolve")
    fun resolveIssue(@Path("projectId") projectId: String,
                     @Path("issueId") issueId: String,
                     @Body resolveIssueRequest: RemoteResolveIssueRequest)
            : Completable

    @PATCH("/projects/{projectId}/issues/{issueId}/reopen")
    fun reopenIssue(@Path("projectId") projectId: String,
                    @Path("issueId") issueId: String,
                    @Body reopenIssueRequest: RemoteReopenIssueRequest)
            : Completable

    /**
     * The body names the users to notify, and the call reports only completion or failure.
     */
    @POST("/projects/{projectId}/issues/{issueId}/notifications")
    fun notifyIssueUsers(@Path("projectId") projectId: String,
                         @Path("issueId") issueId: String,
                         @Body userIds: RemoteIssueNotifyRequest)
            : Completable

    @GET("/projects/{projectId}/issues/{issueId}")
    fun getIssueDetails(@Path("projectId") projectId: String,
                        @Path("issueId") issueId: String)
            : Single<Envelope<RemoteIssueDetails, RemoteEmptyMeta>>

    @DELETE("/projects/{projectId}/issues/{issueId}/members/{memberId}")
    fun removeMember(@Path("projectId") projectId: String,
                     @Path("issueId") issueId: String,
                     @Path("memberId") memberId: String): Completable

    @DELETE("/projects/{projectId}/issues/{issueId}/entries/{entryId}")
    fun deleteEntry(@Path("projectId") projectId: String,
                    @Path("issueId") issueId: String,
                    @Path("entryId") entryId: String
    ): Completable

    /**
     * A null limit or dateBefore is left out of the query, and limit is sent under the name size.
     * The meta type is RemoteIssueDetailsMeta rather than the empty meta used by most other reads.
     */
    @GET("/projects/{projectId}/issues/{issueId}/entries")
    fun getIssueEntries(@Path("projectId") projectId: String,
                        @Path("issueId") issueId: String,
                        @Query("size") limit: Int?,
                        @Query("dateBefore") dateBefore: DateTime?)
            : Single<Envelope<RemoteIssueWithEntries, RemoteIssueDetailsMeta>>

    @GET("/projects/{projectId}/issues/{issueId}/entries/{entryId}/history")
    fun getEntryHistory(@Path("projectId") projectId: String,
                        @Path("issueId") issueId: String,
                        @Path("entryId") entryId: String
    ): Single<Envelope<List<RemoteIssueEntryHistoryVersion>, RemoteEmptyMeta>>

    /**
     * updateIssueTitle and updateIssueVisibility PATCH the same URL, so only the serialized body
     * type tells the server which field changes.
     */
    @PATCH("/projects/{projectId}/issues/{issueId}")
    fun updateIssueTitle(@Path("projectId") projectId: String,
                         @Path("issueId") issueId: String,
                         @Body title: RemoteUpdateIssueTitle)
            : Completable

    @PATCH("/projects/{projectId}/issues/{issueId}")
    fun updateIssueVisibility(@Path("projectId") projectId: String,
                              @Path("issueId") issueId: String,
                              @Body isPrivate: RemoteUpdateIssueVisibility
    ): Completable

    /**
     * Unlike the title and visibility edits, this PATCH returns the updated entry inside an
     * Envelope.
     */
    @PATCH("/projects/{projectId}/issues/{issueId}/entries/{entryId}")
    fun updateIssueEntry(@Path("projectId") projectId: String,
                         @Path("issueId") issueId: String,
                         @Path("entryId") entryId: String,
                         @Body message: RemoteUpdateIssueRequest)
            : Single<Envelope<RemoteUpdatedIssueEntry, RemoteEmptyMeta>>

    /**
     * page and limit must be passed but may be null, and every other filter defaults to null;
     * Retrofit leaves any null query out. issuesWithoutTask is sent as onlyWithoutTasks. Each
     * element of categories becomes its own categories[] parameter, so listOf("a", "b") yields
     * categories[]=a&categories[]=b, and an empty list adds nothing.
     */
    @GET("/projects/{projectId}/issues")
    fun issues(@Path("projectId") projectId: String,
               @Query("page") page: Int?,
               @Query("limit") limit: Int?,
               @Query("search") search: String? = null,
               @Query("onlyMy") onlyMy: Boolean? = null,
               @Query("orderBy") orderBy: String? = null,
               @Query("hideResolved") hideResolved: Boolean? = null,
               @Query("onlyWithoutTasks") issuesWithoutTask: Boolean? = null,
               @Query("checklistItemId") checklistItemId: String? = null,
               @Query("referer") referer: String? = null,
               @Query("categories[]") categories: List<String>? = null)
            : Single<Envelope<List<RemoteIssue>, RemoteIssuesMeta>>


    /**
     * The path sits under checklists rather than issues, and the result is a bare IssueDetails
     * with no Envelope around it.
     */
    @DELETE("/projects/{projectId}/checklists/{checklistNodeId}/relatedIssues/{issueId}")
    fun deleteRelatedIssue(@Path("projectId") projectId: String,
                           @Path("checklistNodeId") checklistNodeId: String,
                           @Path("issueId") issueId: String
    ): Single<IssueDetails>

    /**
     * The Envelope holds a list of RemoteNewEntryResponse, not a single item.
     */
    @POST("/projects/{projectId}/issues/{issueId}/entries")
    fun createIssueEntry(@Path("projectId") projectId: String,
                         @Path("issueId") issueId: String,
                         @Body newEntry: RemoteNewEntry
    ): Single<Envelope<List<RemoteNewEntryResponse>, RemoteEmptyMeta>>

    /**
     * updateIssueCategories and addIssueMembers both PUT to a sub-collection of the issue, and
     * their bodies carry the categories or members to apply.
     */
    @PUT("/projects/{projectId}/issues/{issueId}/categories")
    fun updateIssueCategories(@Path("projectId") projectId: String,
                              @Path("issueId") issueId: String,
                              @Body categories: RemoteUpdateIssueCategories)
            : Completable

    @POST("/projects/{projectId}/issues")
    fun createIssue(@Path("projectId") projectId: String,
                    @Body newIssue: RemoteNewIssue)
            : Single<Envelope<RemoteNewIssueResponse, RemoteEmptyMeta>>

    @GET("/projects/{projectId}/issues/categories")
    fun getIssueCategories(@Path("projectId") projectId: String)
            : Single<Envelope<List<RemoteIssueCategory>, RemoteEmptyMeta>>

    @PUT("/projects/{projectId}/issues/{issueId}/members")
    fun addIssueMembers(@Path("projectId") projectId: String,
                        @Path("issueId") issueId: String,
                        @Body addMembersToIssue: RemoteAddMembersToIssue)
            : Completable
}
