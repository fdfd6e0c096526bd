/*
 * Retrofit calls for time tracks recorded against checklist nodes: listing them page by page,
 * fetching a project's delay reasons, and creating, updating or deleting a single entry. Create,
 * update and delete return the raw ResponseBody inside a Single instead of a parsed model. Reads
 * come wrapped in an Envelope with a meta type.
 */
package no.sylador.api.timetrack

import io.reactivex.Single
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.TimeTracksRemotePaginationMeta
import no.sylador.domain.data.remote.endpoint.timetrack.model.RemoteCreateTimeTrackModel
import no.sylador.domain.data.remote.endpoint.timetrack.model.RemoteTimeTrack
import no.sylador.domain.data.remote.endpoint.timetrack.model.RemoteTimeTrackDelayReason
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TimeTrackApi {

    @DELETE("/time-tracks/checklists/{timeTrackId}")
    fun deleteTimeTrack(@Path("timeTrackId") timeTrackId: String): Single<ResponseBody>

    /**
     * checklistNodeId is required, while page and limit are dropped from the query string when
     * null.
     */
    @GET("/time-tracks/checklists")
    fun getChecklistTimeTracks(
        @Query("checklistNodeId") checklistNodeId: String,
        @Query("page") page: Int?,
        @Query("limit") limit: Int?
    ): Single<Envelope<List<RemoteTimeTrack>, TimeTracksRemotePaginationMeta>>

    /**
     * This envelope uses RemoteEmptyMeta rather than the pagination meta that the checklist
     * listing returns.
     */
    @GET("/projects/{projectId}/time-tracks/delay-reasons")
    fun getDelayReasons(@Path("projectId") projectId: String): Single<Envelope<List<RemoteTimeTrackDelayReason>, RemoteEmptyMeta>>

    @POST("/time-tracks/checklists")
    fun createTimeTrack(@Body createTimeTrackModel: RemoteCreateTimeTrackModel): Single<ResponseBody>

    /**
     * Update reuses the create model as its PATCH body and sends it to the entry's own path.
     */
    @PATCH("/time-tracks/checklists/{timeTrackId}")
    fun updateTimeTrack(
        @Path("timeTrackId") timeTrackId: String,
        @Body createTimeTrackModel: RemoteCreateTimeTrackModel
    ): Single<ResponseBody>
}
