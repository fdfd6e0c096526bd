/*
 * Declares the Retrofit calls for check-ins. These cover paged listings per project member and per
 * user, bulk check-in and check-out on a shared members path, guest check-in, and creating or
 * updating one check-in. Each returns a Single of an Envelope whose meta type varies: paging meta
 * for the lists, RemoteCheckinsMeta for the bulk calls, and empty meta for single items. No
 * credential parameters are passed.
 */
package no.sylador.api.checkins

import io.reactivex.Single
import no.sylador.domain.data.remote.endpoint.checkIns.model.RemoteCreateCheckInRequest
import no.sylador.domain.data.remote.endpoint.checkIns.model.RemoteCreatedCheckIn
import no.sylador.domain.data.remote.endpoint.checkIns.model.RemoteProjectMemberCheckin
import no.sylador.domain.data.remote.endpoint.checkIns.model.RemoteProjectMembersCheckinsGuest
import no.sylador.domain.data.remote.endpoint.checkIns.model.RemoteProjectMembersMultipleCheckIn
import no.sylador.domain.data.remote.endpoint.checkIns.model.RemoteProjectMembersMultipleCheckOut
import no.sylador.domain.data.remote.endpoint.checkIns.model.RemoteUpdateCheckInRequest
import no.sylador.domain.data.remote.endpoint.checkIns.model.RemoteUserCheckIn
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteCheckinsMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemotePaginationMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteProjectMembersCheckinsMeta
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Provides data for Check Ins
 */
interface CheckInApi {

    /**
     * Retrofit omits any query parameter whose value is null, so passing null for page or pageSize
     * sends no page or limit at all. pageSize goes out under the name limit.
     */
    @GET("/projects/{projectId}/checkins/members")
    fun listProjectMemberCheckIns(
        @Path(value = "projectId") projectId: String,
        @Query("page") page: Int?,
        @Query("limit") pageSize: Int?
    ): Single<Envelope<List<RemoteProjectMemberCheckin>, RemoteProjectMembersCheckinsMeta>>

    /**
     * When set, isActive is written as true or false, and when null it is dropped. A null
     * therefore sends no isActive filter, and page and limit follow the same rule.
     */
    @GET("/users/{userId}/checkins")
    fun listUserCheckIns(
        @Path(value = "userId") userId: String,
        @Query("isActive") isActive: Boolean?,
        @Query("page") page: Int?,
        @Query("limit") limit: Int?,
    ): Single<Envelope<List<RemoteUserCheckIn>, RemotePaginationMeta>>

    /**
     * Uses the same URL as checkInProjectMembers. Only the HTTP method, PATCH here and POST there,
     * and the body type tell check-out from check-in. Both return a list of
     * RemoteProjectMemberCheckin.
     */
    @PATCH("/projects/{projectId}/checkins/members")
    fun checkOutProjectMembers(
        @Path(value = "projectId") projectId: String,
        @Body remoteProjectMembersMultipleCheckOut: RemoteProjectMembersMultipleCheckOut
    ): Single<Envelope<List<RemoteProjectMemberCheckin>, RemoteCheckinsMeta>>

    @POST("/projects/{projectId}/checkins/members")
    fun checkInProjectMembers(
        @Path(value = "projectId") projectId: String,
        @Body remoteProjectMembersMultipleCheckIn: RemoteProjectMembersMultipleCheckIn
    ): Single<Envelope<List<RemoteProjectMemberCheckin>, RemoteCheckinsMeta>>

    /**
     * Guests use their own /checkins/guests path, and the reply is a single
     * RemoteProjectMemberCheckin rather than a list.
     */
    @POST("/projects/{projectId}/checkins/guests")
    fun createGuestCheckIn(
        @Path(value = "projectId") projectId: String,
        @Body remoteProjectMembersCheckinsGuest: RemoteProjectMembersCheckinsGuest
    ): Single<Envelope<RemoteProjectMemberCheckin, RemoteEmptyMeta>>

    /**
     * The reply is a RemoteCreatedCheckIn, a different type from the RemoteUserCheckIn that
     * updateCheckIn returns.
     */
    @POST("/projects/{projectId}/checkins")
    fun createCheckIn(
        @Path(value = "projectId") projectId: String,
        @Body createCheckIn: RemoteCreateCheckInRequest
    ): Single<Envelope<RemoteCreatedCheckIn, RemoteEmptyMeta>>

    /**
     * Both the project id and the check-in id are needed to address the check-in, and the reply
     * reuses the type listUserCheckIns returns.
     */
    @PATCH("/projects/{projectId}/checkins/{checkinId}")
    fun updateCheckIn(
        @Path(value = "projectId") projectId: String,
        @Path(value = "checkinId") checkinId: String,
        @Body updateCheckIn: RemoteUpdateCheckInRequest
    ): Single<Envelope<RemoteUserCheckIn, RemoteEmptyMeta>>

}
