/*
 * Declares the Retrofit endpoints for reading and writing comments on two kinds of parent, a
 * checklist node and a task, both scoped to a project. Each parent gets the same four calls: a
 * paged GET list, a POST create, a PATCH update and a DELETE. Reads and writes return the comment
 * wrapped in an Envelope whose meta type differs by call. Deletes return a bare Completable with
 * no body.
 */
package no.sylador.comments.remote

import io.reactivex.Completable
import io.reactivex.Single
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteDiscussionCommentsMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.repository.comments.model.RemoteComment
import no.sylador.domain.repository.comments.model.RemoteSimpleComment
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CommentsApi {

    //region Checklist Comments
    @GET("/projects/{projectId}/checklists/{checklistNodeId}/comments")
    fun getChecklistComments(@Path("projectId") projectId: String,
                             @Path("checklistNodeId") checklistNodeId: String,
                             @Query("page") page: Int?,
                             @Query("limit") limit: Int?): Single<Envelope<List<RemoteComment>, RemoteDiscussionCommentsMeta>>

    /**
     * Create and update both send a RemoteSimpleComment body and get back the full RemoteComment,
     * so callers can replace their local copy with the server's version.
     */
    @POST("/projects/{projectId}/checklists/{checklistNodeId}/comments")
    fun createChecklistComment(@Path("projectId") projectId: String,
                               @Path("checklistNodeId") checklistNodeId: String,
                               @Body comment: RemoteSimpleComment): Single<Envelope<RemoteComment, RemoteEmptyMeta>>

    @PATCH("/projects/{projectId}/checklists/{checklistNodeId}/comments/{commentId}")
    fun updateChecklistComment(@Path("projectId") projectId: String,
                               @Path("checklistNodeId") checklistNodeId: String,
                               @Path("commentId") commentId: String,
                               @Body comment: RemoteSimpleComment): Single<Envelope<RemoteComment, RemoteEmptyMeta>>

    /**
     * Completes without a value. A failed request surfaces as an error of the Completable rather
     * than as an empty envelope.
     */
    @DELETE("/projects/{projectId}/checklists/{checklistNodeId}/comments/{commentId}")
    fun deleteChecklistComment(@Path("projectId") projectId: String,
                               @Path("checklistNodeId") checklistNodeId: String,
                               @Path("commentId") commentId: String): Completable
    //endregion

    //region Task Comments
    @GET("/projects/{projectId}/tasks/{taskId}/comments")
    fun getTaskComments(@Path("projectId") projectId: String,
                        @Path("taskId") taskItd: String,
                        @Query("page") page: Int?,
                        @Query("limit") limit: Int?): Single<Envelope<List<RemoteComment>, RemoteDiscussionCommentsMeta>>

    /**
     * The taskItd argument fills the {taskId} path segment. The annotation, not the parameter
     * name, decides the URL.
     */
    @POST("/projects/{projectId}/tasks/{taskId}/comments")
    fun createTaskComment(@Path("projectId") projectId: String,
                          @Path("taskId") taskItd: String,
                          @Body comment: RemoteSimpleComment): Single<Envelope<RemoteComment, RemoteEmptyMeta>>

    @PATCH("/projects/{projectId}/tasks/{taskId}/comments/{commentId}")
    fun updateTaskComment(@Path("projectId") projectId: String,
                          @Path("taskId") taskItd: String,
                          @Path("commentId") commentId: String,
                          @Body comment: RemoteSimpleComment): Single<Envelope<RemoteComment, RemoteEmptyMeta>>

    @DELETE("/projects/{projectId}/tasks/{taskId}/comments/{commentId}")
    fun deleteTaskComment(@Path("projectId") projectId: String,
                          @Path("taskId") taskItd: String,
                          @Path("commentId") commentId: String): Completable
    //endregion
}
