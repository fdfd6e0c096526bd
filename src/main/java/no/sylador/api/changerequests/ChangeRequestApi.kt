/*
 * Declares the Retrofit calls for change requests. One lists summary items for a whole project
 * with their own meta type. Others fetch, delete or record a decision on one change request,
 * addressed through its project and issue ids. The single-item calls return an Observable rather
 * than a Single, and Retrofit's adapter emits the one response envelope and then completes. None
 * of these methods take credential parameters.
 */
package no.sylador.api.changerequests

import io.reactivex.Observable
import io.reactivex.Single
import no.sylador.domain.data.remote.endpoint.change_requests.model.RemoteChangeRequest
import no.sylador.domain.data.remote.endpoint.change_requests.model.RemoteChangeRequestDecision
import no.sylador.domain.data.remote.endpoint.change_requests.model.RemoteSimpleChangeRequest
import no.sylador.domain.data.remote.endpoint.change_requests.model.RemoteSimpleChangeRequestMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

/**
 * Provides data for Change Requests
 */
interface ChangeRequestApi {

    @GET("/projects/{projectId}/changeRequests")
    fun listChangeRequests(
        @Path(value = "projectId") projectId: String
    ): Single<Envelope<List<RemoteSimpleChangeRequest>, RemoteSimpleChangeRequestMeta>>

    /**
     * All three path values are URL-encoded into the template, and the delete and decision calls
     * below reuse this exact path with another HTTP method.
     */
    @GET("/projects/{projectId}/issues/{issueId}/changeRequests/{changeRequestId}")
    fun getChangeRequest(
        @Path(value = "projectId") projectId: String,
        @Path(value = "issueId") issueId: String,
        @Path(value = "changeRequestId") changeRequestId: String
    ): Observable<Envelope<RemoteChangeRequest, RemoteEmptyMeta>>

    @DELETE("/projects/{projectId}/issues/{issueId}/changeRequests/{changeRequestId}")
    fun deleteChangeRequest(
        @Path(value = "projectId") projectId: String,
        @Path(value = "issueId") issueId: String,
        @Path(value = "changeRequestId") changeRequestId: String,
    ): Observable<Envelope<RemoteChangeRequest, RemoteEmptyMeta>>

    /**
     * The decision goes out as the PATCH body, and the reply is parsed as the full change request
     * envelope, not just the decision.
     */
    @PATCH("/projects/{projectId}/issues/{issueId}/changeRequests/{changeRequestId}")
    fun updateChangeRequestDecision(
        @Path(value = "projectId") projectId: String,
        @Path(value = "issueId") issueId: String,
        @Path(value = "changeRequestId") changeRequestId: String,
        @Body decision: RemoteChangeRequestDecision
    ): Observable<Envelope<RemoteChangeRequest, RemoteEmptyMeta>>

}
