/*
 * Describes account calls as a Retrofit interface: obtaining tokens, reading and editing a user,
 * signing up and resetting a password. Token calls return a RemoteToken with authentication meta,
 * and user reads and edits return a RemoteUser with user meta. Sign-up and both reset calls return
 * Completable with no body. The reset path takes a POST with a RemoteResetPasswordRequest and a
 * PATCH with a RemoteNewPasswordRequest.
 */
package no.sylador.api.membership

import io.reactivex.Completable
import io.reactivex.Single

import no.sylador.domain.data.remote.endpoint.membership.model.RemoteAuthenticationCodeRequest
import no.sylador.domain.data.remote.endpoint.membership.model.RemoteCreateUserRequest
import no.sylador.domain.data.remote.endpoint.membership.model.RemoteNewPasswordRequest
import no.sylador.domain.data.remote.endpoint.membership.model.RemoteResetPasswordRequest
import no.sylador.domain.data.remote.endpoint.membership.model.RemoteToken
import no.sylador.domain.data.remote.endpoint.membership.model.RemoteUpdateUserDetailsRequest
import no.sylador.domain.data.remote.endpoint.membership.model.RemoteUser
import no.sylador.domain.data.remote.endpoint.membership.model.RemoteUserMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteAuthenticationMeta

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface MembershipApi {

    /**
     * Sends the caller's string unchanged as the Authorization header, with no request body.
     */
    @POST("/tokens")
    fun createToken(@Header("Authorization") base64: String): Single<Envelope<RemoteToken, RemoteAuthenticationMeta>>

    /**
     * Same POST as createToken but adds a code request body; both share one response type.
     */
    @POST("/tokens")
    fun createTokenWithCode(
        @Header("Authorization") base64: String,
        @Body codeRequest: RemoteAuthenticationCodeRequest
    ): Single<Envelope<RemoteToken, RemoteAuthenticationMeta>>

    @GET("/users/{uuid}")
    fun getUser(@Path(value = "uuid") uuid: String): Single<Envelope<RemoteUser, RemoteUserMeta>>

    @POST("/users")
    fun createUser(@Body createUserRequest: RemoteCreateUserRequest): Completable

    /**
     * The placeholder is uuid while the Kotlin parameter is userId; the annotation value, not the
     * parameter name, binds them.
     */
    @PATCH("/users/{uuid}")
    fun updateUserDetails(
        @Path(value = "uuid") userId: String,
        @Body updateUserDetailsRequest: RemoteUpdateUserDetailsRequest
    ): Single<Envelope<RemoteUser, RemoteUserMeta>>

    @POST("/users/resetPassword")
    fun requestPasswordReset(@Body resetPasswordRequest: RemoteResetPasswordRequest): Completable

    @PATCH("/users/resetPassword")
    fun setNewPassword(@Body resetPasswordRequest: RemoteNewPasswordRequest): Completable

}
