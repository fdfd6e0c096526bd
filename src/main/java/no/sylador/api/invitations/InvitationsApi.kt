/*
 * Describes project invitation calls as a Retrofit interface returning RxJava Single or
 * Completable, each scoped by projectId in the path. Listing roles and creating an invitation
 * return an envelope with empty meta. Resend, delete and accept give back no body, only completion
 * or error.
 */
package no.sylador.api.invitations

import io.reactivex.Completable
import io.reactivex.Single

import no.sylador.domain.data.remote.endpoint.model.RemoteSimpleUser
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.data.remote.endpoint.project_invitations.model.RemoteAvailableRole
import no.sylador.domain.data.remote.endpoint.project_invitations.model.RemoteProjectInvite

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface InvitationsApi {

    @GET("/projects/{projectId}/invitations/availableRoles")
    fun getAvailableRoles(@Path(value = "projectId") projectId: String): Single<Envelope<List<RemoteAvailableRole>, RemoteEmptyMeta>>

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's own path,
     * while the slash-prefixed paths here resolve from the host root.
     */
    @POST("projects/{projectId}/invitations")
    fun createInvitation(
        @Path(value = "projectId") projectId: String,
        @Body remoteSimpleUser: RemoteSimpleUser
    ): Single<Envelope<RemoteProjectInvite, RemoteEmptyMeta>>

    @GET("/projects/{projectId}/invitations/{invitationId}/resend")
    fun resendInvitation(
        @Path(value = "projectId") projectId: String,
        @Path(value = "invitationId") invitationId: String
    ): Completable

    @DELETE("/projects/{projectId}/invitations/{invitationId}")
    fun deleteInvitation(
        @Path(value = "projectId") projectId: String,
        @Path(value = "invitationId") invitationId: String
    ): Completable

    /**
     * Fills the last segment from invitationKey, a separate argument from the invitationId that
     * resend and delete take.
     */
    @PATCH("/projects/{projectId}/invitations/{invitationKey}")
    fun acceptInvitation(
        @Path(value = "projectId") projectId: String,
        @Path(value = "invitationKey") invitationKey: String
    ): Completable
}
