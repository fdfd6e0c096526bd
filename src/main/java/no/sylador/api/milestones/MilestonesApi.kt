/*
 * Declares Retrofit calls for a project's milestones: list them, fetch one, patch one, and delete
 * one of its images. The list yields RemoteSimpleMilestone items, while fetch and patch both yield
 * RemoteMilestone, so a patch returns the updated milestone. Every path starts at
 * /projects/{projectId}.
 */
package no.sylador.api.milestones

import io.reactivex.Completable
import io.reactivex.Single

import no.sylador.domain.data.remote.endpoint.milestones.model.RemoteMilestone
import no.sylador.domain.data.remote.endpoint.milestones.model.RemoteMilestoneUpdate
import no.sylador.domain.data.remote.endpoint.milestones.model.RemoteSimpleMilestone
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

interface MilestonesApi {

    @GET("/projects/{projectId}/milestones")
    fun getMilestones(@Path(value = "projectId") projectId: String): Single<Envelope<List<RemoteSimpleMilestone>, RemoteEmptyMeta>>

    @GET("/projects/{projectId}/milestones/{milestoneId}")
    fun getMilestone(
        @Path(value = "projectId") projectId: String,
        @Path(value = "milestoneId") milestoneId: String
    ): Single<Envelope<RemoteMilestone, RemoteEmptyMeta>>

    /**
     * Both ids go in the URL; only what RemoteMilestoneUpdate carries goes in the PATCH body.
     */
    @PATCH("/projects/{projectId}/milestones/{milestoneId}")
    fun updateMilestone(
        @Path(value = "projectId") projectId: String,
        @Path(value = "milestoneId") milestoneId: String,
        @Body milestoneUpdate: RemoteMilestoneUpdate
    ): Single<Envelope<RemoteMilestone, RemoteEmptyMeta>>


    /**
     * fileKey is URL-encoded into its own segment, so a key a/b is sent as a%2Fb rather than as
     * two segments.
     */
    @DELETE("/projects/{projectId}/milestones/{milestoneId}/images/{fileKey}")
    fun deleteMilestoneImage(
        @Path(value = "projectId") projectId: String,
        @Path(value = "milestoneId") milestoneId: String,
        @Path(value = "fileKey") fileKey: String
    ): Completable

}
