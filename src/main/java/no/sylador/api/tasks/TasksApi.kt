/*
 * Defines Retrofit calls for tasks: a filtered, paged listing, fetch, create, patch, status
 * change, delete, a related folder and a paged image list. Most single-task calls address
 * /tasks/{taskId} directly, while the related folder also needs projectId in its path. Reads and
 * writes return a Single of Envelope, and only delete gives back a Completable.
 */
package no.sylador.api.tasks

import io.reactivex.Completable
import io.reactivex.Single

import no.sylador.domain.data.remote.endpoint.checklists.model.RemoteNewRelatedFolderCreated
import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileImage
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteOpenTaskCounter
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemotePaginationMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteTasksMeta
import no.sylador.domain.data.remote.endpoint.tasks.model.RemoteCreateTask
import no.sylador.domain.data.remote.endpoint.tasks.model.RemoteTask
import no.sylador.domain.data.remote.endpoint.tasks.model.RemoteUpdateTask
import no.sylador.domain.data.remote.endpoint.tasks.model.RemoteUpdateTaskStatus

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TasksApi {

    /**
     * Every query argument is nullable and Retrofit leaves out null ones, so passing all nulls
     * requests /tasks with no query string; with page=2, limit=20 and the rest null the URL is
     * /tasks?page=2&limit=20. otherThanMine, when set, is sent as true or false.
     */
    @GET("/tasks")
    fun getTasks(
        @Query(value = "page") page: Int?,
        @Query(value = "limit") limit: Int?,
        @Query(value = "search") search: String?,
        @Query(value = "projectId") projectId: String?,
        @Query(value = "issueId") issueId: String?,
        @Query(value = "selectedTaskId") selectedTaskId: String?,
        @Query(value = "otherThanMine") otherThanMine: Boolean?,
        @Query(value = "assignedUserId") assignedUserId: String?,
        @Query(value = "assignedByUserId") assignedByUserId: String?
    ): Single<Envelope<List<RemoteTask>, RemoteTasksMeta>>

    @PATCH("/tasks/{taskId}")
    fun updateTask(
        @Path(value = "taskId") taskId: String,
        @Body updateTask: RemoteUpdateTask
    ): Single<Envelope<RemoteTask, RemoteEmptyMeta>>

    /**
     * Unlike updateTask, the envelope meta here is RemoteOpenTaskCounter, so a status change also
     * returns that counter alongside the task.
     */
    @PATCH("/tasks/{taskId}/status")
    fun updateTaskStatus(
        @Path(value = "taskId") taskId: String,
        @Body updateTaskStatus: RemoteUpdateTaskStatus
    ): Single<Envelope<RemoteTask, RemoteOpenTaskCounter>>

    @POST("/tasks")
    fun createTask(@Body createTask: RemoteCreateTask): Single<Envelope<RemoteTask, RemoteEmptyMeta>>

    @GET("/tasks/{taskId}")
    fun getTask(@Path(value = "taskId") taskId: String): Single<Envelope<RemoteTask, RemoteEmptyMeta>>

    @DELETE("/tasks/{taskId}")
    fun deleteTask(@Path(value = "taskId") taskId: String): Completable

    /**
     * The POST has no body; both ids come from the path.
     */
    @POST("/projects/{projectId}/tasks/{taskId}/relatedFolder")
    fun createRelatedFolder(
        @Path(value = "projectId") projectId: String,
        @Path(value = "taskId") taskId: String
    ): Single<Envelope<RemoteNewRelatedFolderCreated, RemoteEmptyMeta>>

    /**
     * page and limit are left out of the URL when null, leaving paging to the server.
     */
    @GET("/tasks/{taskId}/images")
    fun getTaskImages(
        @Path(value = "taskId") taskId: String,
        @Query(value = "page") page: Int?,
        @Query(value = "limit") limit: Int?
    ): Single<Envelope<List<RemoteFileImage>, RemotePaginationMeta>>
}
