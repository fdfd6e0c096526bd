/*
 * Declares the HTTP endpoints for a project's checklist nodes, which Retrofit turns into a working
 * client at runtime. Reads and edits return RxJava Singles of an Envelope that pairs a data
 * payload with a meta type. Move, delete, image removal and related-issue calls return
 * Completables, which only signal success or failure. Most calls are scoped by a project id, and
 * often a node id, placed in the path; many single-field edits share one PATCH URL and differ only
 * in the body object sent. The interface holds no state and requires no order of calls.
 */
package no.sylador.checklists.remote.api

import io.reactivex.Completable
import io.reactivex.Single
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistCounters
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistItemActualCostUpdate
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistItemAddRelatedIssue
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistItemAssigneeUpdate
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistItemCommentUpdate
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistItemDescriptionUpdate
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistItemDetails
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistItemDueDateUpdate
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistItemNameUpdate
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistItemPlannedCostUpdate
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistItemProgressUpdate
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistItemRelevantUrlUpdate
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistItemSfiUpdate
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistItemStartDateUpdate
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistItemStatusUpdate
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistNode
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistNodeBatchAssigneeUpdate
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistNodeBatchDueDateUpdate
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistNodeBatchStartDateUpdate
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistPlannedTimeUpdate
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistSpentTimeUpdate
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistTimeTrackRequest
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteChecklistTimeTrackResponseMeta
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteCreateChecklistNode
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteCreateChecklistNodePosition
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteMoveChecklistNode
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteNewRelatedFolderCreated
import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteTimeTrackModel
import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileImage
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteChecklistsMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemotePaginationMeta
import no.sylador.domain.data.remote.endpoint.tasks.model.RemoteTask
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment the base URL carries. With Retrofit's RxJava call adapter, no request is
 * sent until the returned Single or Completable is subscribed, and a non-2xx response arrives as
 * an error rather than as an Envelope.
 */
interface ChecklistApi {
    /**
     * Fetches one node's details. Path values are URL-encoded by default, so an id containing a
     * slash stays a single path segment.
     */
    @GET("/projects/{projectId}/checklists/{checklistNodeId}")
    fun getNode(
        @Path("projectId") projectId: String,
        @Path("checklistNodeId") checklistNodeId: String
    ): Single<Envelope<RemoteChecklistItemDetails, RemoteEmptyMeta>>

    /**
     * Lists top-level nodes. Retrofit leaves out any query parameter whose value is null, so
     * passing null for every filter sends only the path and the server's defaults apply. List
     * filters repeat the key once per element: projectMembers of ["a", "b"] becomes
     * projectMembers[]=a&projectMembers[]=b, and an empty list adds nothing. This path ends in a
     * slash while createNode's does not, and removing it changes the requested URL.
     */
    @GET("/projects/{projectId}/checklists/")
    fun getNodes(
        @Path("projectId") projectId: String,
        @Query("page") page: Int?,
        @Query("limit") limit: Int?,
        @Query("search") search: String?,
        @Query("onlyMy") onlyMy: Boolean?,
        @Query("assignedTo") assignedTo: String?,
        @Query("projectMembers[]") projectMembers: List<String>?,
        @Query("withTasks") withTasks: Boolean?,
        @Query("onlyOverdue") onlyOverdue: Boolean?,
        @Query("onlyOverdueTasks") onlyOverdueTasks: Boolean?,
        @Query("statuses[]") statuses: List<String>?
    ): Single<Envelope<List<RemoteChecklistNode>, RemoteChecklistsMeta>>

    /**
     * Takes the same filter parameters, in the same order and with the same meta type, as
     * getNodes, but under the children path of one node.
     */
    @GET("/projects/{projectId}/checklists/{checklistNodeId}/children")
    fun getChildren(
        @Path("projectId") projectId: String,
        @Path("checklistNodeId") checklistNodeId: String,
        @Query("page") page: Int?,
        @Query("limit") limit: Int?,
        @Query("search") search: String?,
        @Query("onlyMy") onlyMy: Boolean?,
        @Query("assignedTo") assignedTo: String?,
        @Query("projectMembers[]") projectMembers: List<String>?,
        @Query("withTasks") withTasks: Boolean?,
        @Query("onlyOverdue") onlyOverdue: Boolean?,
        @Query("onlyOverdueTasks") onlyOverdueTasks: Boolean?,
        @Query("statuses[]") statuses: List<String>?
    ): Single<Envelope<List<RemoteChecklistNode>, RemoteChecklistsMeta>>

    /**
     * Fetches counters for several nodes in one request, with ids sent as repeated checklists[]
     * parameters. A null or empty list sends no ids at all.
     */
    @GET("/projects/{projectId}/checklists/counters")
    fun getCounters(
        @Path("projectId") projectId: String,
        @Query("checklists[]") checklistsIds: List<String>?
    ): Single<Envelope<List<RemoteChecklistCounters>, RemoteEmptyMeta>>

    /**
     * Returns one page of the node's images. Page and limit are optional and are omitted when
     * null, and the meta carries pagination data.
     */
    @GET("/projects/{projectId}/checklists/{checklistNodeId}/images")
    fun getImages(
        @Path("projectId") projectId: String,
        @Path("checklistNodeId") checklistNodeId: String,
        @Query("page") page: Int?,
        @Query("limit") limit: Int?
    ): Single<Envelope<List<RemoteFileImage>, RemotePaginationMeta>>

    /**
     * Returns one page of tasks linked to the node, using the same optional paging as getImages.
     */
    @GET("/projects/{projectId}/checklists/{checklistNodeId}/tasks")
    fun getTasks(
        @Path("projectId") projectId: String,
        @Path("checklistNodeId") checklistNodeId: String,
        @Query("page") page: Int?,
        @Query("limit") limit: Int?
    ): Single<Envelope<List<RemoteTask>, RemotePaginationMeta>>

    /**
     * Fetches the project-level list of position objects, with no node id.
     */
    @GET("/projects/{projectId}/checklists/positions")
    fun getPositions(
        @Path("projectId") projectId: String
    ): Single<Envelope<List<RemoteCreateChecklistNodePosition>, RemoteEmptyMeta>>

    /**
     * Returns the same element type as getPositions, but for one node.
     */
    @GET("/projects/{projectId}/checklists/{checklistNodeId}/positions")
    fun getNodePositions(
        @Path("projectId") projectId: String,
        @Path("checklistNodeId") checklistNodeId: String
    ): Single<Envelope<List<RemoteCreateChecklistNodePosition>, RemoteEmptyMeta>>

    /**
     * The body is serialized by whatever converter the Retrofit instance uses. The reply carries
     * the created node as a RemoteChecklistNode, not as item details.
     */
    @POST("/projects/{projectId}/checklists")
    fun createNode(
        @Path("projectId") projectId: String,
        @Body checklistNode: RemoteCreateChecklistNode
    ): Single<Envelope<RemoteChecklistNode, RemoteEmptyMeta>>

    /**
     * Sends no body. The server's reply describes the folder it created.
     */
    @POST("/projects/{projectId}/checklists/{checklistNodeId}/relatedFolder")
    fun createRelatedFolder(
        @Path("projectId") projectId: String,
        @Path("checklistNodeId") checklistNodeId: String
    ): Single<Envelope<RemoteNewRelatedFolderCreated, RemoteEmptyMeta>>

    /**
     * PATCHes the /checklist sub-path. updateBatchDueDate uses the same verb and path, so the only
     * difference between the two requests is the body type.
     */
    @PATCH("/projects/{projectId}/checklists/{checklistNodeId}/checklist")
    fun updateBatchAssignee(
        @Path("projectId") projectId: String,
        @Path("checklistNodeId") checklistNodeId: String,
        @Body remoteChecklistItemUpdate: RemoteChecklistNodeBatchAssigneeUpdate
    ): Single<Envelope<RemoteChecklistItemDetails, RemoteEmptyMeta>>

    /**
     * Shares the /plannedStart sub-path with updatePlannedStart and differs only by sending the
     * batch body type.
     */
    @PATCH("/projects/{projectId}/checklists/{checklistNodeId}/plannedStart")
    fun updateBatchStartDate(
        @Path("projectId") projectId: String,
        @Path("checklistNodeId") checklistNodeId: String,
        @Body remoteChecklistItemUpdate: RemoteChecklistNodeBatchStartDateUpdate
    ): Single<Envelope<RemoteChecklistItemDetails, RemoteEmptyMeta>>

    /**
     * The batch due date goes to the /checklist sub-path, not to a due-date path.
     */
    @PATCH("/projects/{projectId}/checklists/{checklistNodeId}/checklist")
    fun updateBatchDueDate(
        @Path("projectId") projectId: String,
        @Path("checklistNodeId") checklistNodeId: String,
        @Body remoteChecklistItemUpdate: RemoteChecklistNodeBatchDueDateUpdate
    ): Single<Envelope<RemoteChecklistItemDetails, RemoteEmptyMeta>>

    /**
     * From here on, most single-field edits PATCH the node URL itself. Each one sends its own body
     * type and gets the updated item details back.
     */
    @PATCH("/projects/{projectId}/checklists/{checklistNodeId}")
    fun updateComment(
        @Path("projectId") projectId: String,
        @Path("checklistNodeId") checklistNodeId: String,
        @Body remoteChecklistItemUpdate: RemoteChecklistItemCommentUpdate
    ): Single<Envelope<RemoteChecklistItemDetails, RemoteEmptyMeta>>

    /**
     * Same node URL as updateComment. Only the body type tells the request apart.
     */
    @PATCH("/projects/{projectId}/checklists/{checklistNodeId}")
    fun updateActualCost(
        @Path("projectId") projectId: String,
        @Path("checklistNodeId") checklistNodeId: String,
        @Body remoteChecklistItemUpdate: RemoteChecklistItemActualCostUpdate
    ): Single<Envelope<RemoteChecklistItemDetails, RemoteEmptyMeta>>

    @PATCH("/projects/{projectId}/checklists/{checklistNodeId}")
    fun updatePlannedCost(
        @Path("projectId") projectId: String,
        @Path("checklistNodeId") checklistNodeId: String,
        @Body remoteChecklistItemUpdate: RemoteChecklistItemPlannedCostUpdate
    ): Single<Envelope<RemoteChecklistItemDetails, RemoteEmptyMeta>>

    /**
     * Planned time patches the node URL, while spent time in updateSpentTime goes to the /time
     * sub-path.
     */
    @PATCH("/projects/{projectId}/checklists/{checklistNodeId}")
    fun updatePlannedTime(
        @Path("projectId") projectId: String,
        @Path("checklistNodeId") checklistNodeId: String,
        @Body update: RemoteChecklistPlannedTimeUpdate
    ): Single<Envelope<RemoteChecklistItemDetails, RemoteEmptyMeta>>

    /**
     * Progress goes through the shared node URL with its own body type.
     */
    @PATCH("/projects/{projectId}/checklists/{checklistNodeId}")
    fun updateProgress(
        @Path("projectId") projectId: String,
        @Path("checklistNodeId") checklistNodeId: String,
        @Body remoteChecklistItemUpdate: RemoteChecklistItemProgressUpdate
    ): Single<Envelope<RemoteChecklistItemDetails, RemoteEmptyMeta>>

    /**
     * Status uses a dedicated /status sub-path instead of the shared node URL.
     */
    @PATCH("/projects/{projectId}/checklists/{checklistNodeId}/status")
    fun updateStatus(
        @Path("projectId") projectId: String,
        @Path("checklistNodeId") checklistNodeId: String,
        @Body remoteChecklistItemStatusUpdate: RemoteChecklistItemStatusUpdate
    ): Single<Envelope<RemoteChecklistItemDetails, RemoteEmptyMeta>>

    @PATCH("/projects/{projectId}/checklists/{checklistNodeId}")
    fun updateName(
        @Path("projectId") projectId: String,
        @Path("checklistNodeId") checklistNodeId: String,
        @Body remoteChecklistItemUpdate: RemoteChecklistItemNameUpdate
    ): Single<Envelope<RemoteChecklistItemDetails, RemoteEmptyMeta>>

    @PATCH("/projects/{projectId}/checklists/{checklistNodeId}")
    fun updateDescription(
        @Path("projectId") projectId: String,
        @Path("checklistNodeId") checklistNodeId: String,
        @Body remoteChecklistItemUpdate: RemoteChecklistItemDescriptionUpdate
    ): Single<Envelope<RemoteChecklistItemDetails, RemoteEmptyMeta>>

    /**
     * This single-item planned start edit uses the /plannedStart sub-path, like
     * updateBatchStartDate, rather than the node URL that updateDueDate uses.
     */
    @PATCH("/projects/{projectId}/checklists/{checklistNodeId}/plannedStart")
    fun updatePlannedStart(
        @Path("projectId") projectId: String,
        @Path("checklistNodeId") checklistNodeId: String,
        @Body remoteChecklistItemUpdate: RemoteChecklistItemStartDateUpdate
    ): Single<Envelope<RemoteChecklistItemDetails, RemoteEmptyMeta>>

    @PATCH("/projects/{projectId}/checklists/{checklistNodeId}")
    fun updateDueDate(
        @Path("projectId") projectId: String,
        @Path("checklistNodeId") checklistNodeId: String,
        @Body remoteChecklistItemUpdate: RemoteChecklistItemDueDateUpdate
    ): Single<Envelope<RemoteChecklistItemDetails, RemoteEmptyMeta>>

    /**
     * The single-item assignee edit patches the node URL. The batch variant, updateBatchAssignee,
     * goes to /checklist.
     */
    @PATCH("/projects/{projectId}/checklists/{checklistNodeId}")
    fun updateAssignee(
        @Path("projectId") projectId: String,
        @Path("checklistNodeId") checklistNodeId: String,
        @Body remoteChecklistItemUpdate: RemoteChecklistItemAssigneeUpdate
    ): Single<Envelope<RemoteChecklistItemDetails, RemoteEmptyMeta>>

    @PATCH("/projects/{projectId}/checklists/{checklistNodeId}")
    fun updateRelevantUrl(
        @Path("projectId") projectId: String,
        @Path("checklistNodeId") checklistNodeId: String,
        @Body remoteChecklistItemUpdate: RemoteChecklistItemRelevantUrlUpdate
    ): Single<Envelope<RemoteChecklistItemDetails, RemoteEmptyMeta>>

    @PATCH("/projects/{projectId}/checklists/{checklistNodeId}")
    fun updateSfi(
        @Path("projectId") projectId: String,
        @Path("checklistNodeId") checklistNodeId: String,
        @Body remoteChecklistItemUpdate: RemoteChecklistItemSfiUpdate
    ): Single<Envelope<RemoteChecklistItemDetails, RemoteEmptyMeta>>

    /**
     * Spent time is sent to the /time sub-path and still returns the updated item details.
     */
    @PATCH("/projects/{projectId}/checklists/{checklistNodeId}/time")
    fun updateSpentTime(
        @Path("projectId") projectId: String,
        @Path("checklistNodeId") checklistNodeId: String,
        @Body update: RemoteChecklistSpentTimeUpdate
    ): Single<Envelope<RemoteChecklistItemDetails, RemoteEmptyMeta>>

    /**
     * Moves a node by PATCHing its /parent sub-path. The result is a Completable, so the node's
     * new state is not returned, and a caller must fetch it again, for example with getNode.
     */
    @PATCH("/projects/{projectId}/checklists/{checklistNodeId}/parent")
    fun moveNode(
        @Path("projectId") projectId: String,
        @Path("checklistNodeId") checklistNodeId: String,
        @Body checklistNode: RemoteMoveChecklistNode
    ): Completable

    /**
     * Removes the node. Only success or failure is reported.
     */
    @DELETE("/projects/{projectId}/checklists/{checklistNodeId}")
    fun deleteNode(
        @Path("projectId") projectId: String,
        @Path("checklistNodeId") checklistNodeId: String
    ): Completable

    /**
     * fileKey is a third path segment and is URL-encoded like the ids.
     */
    @DELETE("/projects/{projectId}/checklists/{checklistNodeId}/images/{fileKey}")
    fun deleteImage(
        @Path("projectId") projectId: String,
        @Path("checklistNodeId") checklistNodeId: String,
        @Path("fileKey") fileKey: String
    ): Completable

    /**
     * POSTs the related-issue body. The Completable ignores any response body.
     */
    @POST("/projects/{projectId}/checklists/{checklistNodeId}/relatedIssues")
    fun addRelatedIssue(
        @Path("projectId") projectId: String,
        @Path("checklistNodeId") checklistNodeId: String,
        @Body remoteChecklistItemAddRelatedIssue: RemoteChecklistItemAddRelatedIssue
    ): Completable

    /**
     * This is the only endpoint outside /projects, so the request body has to carry everything
     * needed to place the entries. The reply pairs the list of time-track models with its own meta
     * type.
     */
    @POST("/time-tracks/checklists")
    fun submitTimeTracks(
        @Body remoteChecklistTimeTrackModel: RemoteChecklistTimeTrackRequest
    ): Single<Envelope<List<RemoteTimeTrackModel>, RemoteChecklistTimeTrackResponseMeta>>
}
