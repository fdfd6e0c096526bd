package no.sylador.api.notification

import io.reactivex.Completable
import io.reactivex.Single
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.unread_items.model.RemoteTodoNotification
import no.sylador.domain.data.remote.endpoint.unread_items.model.RemoteUnreadItemsMeta
import no.sylador.domain.data.remote.endpoint.unread_items.model.RemoteUpdateNotification
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationApi {

    /**
     * Page and limit are nullable, and Retrofit leaves a null query parameter out of the URL
     * entirely.
     */
    @GET("/users/notifications/updates")
    fun getUpdateNotifications(
        @Query("page") page: Int?, @Query("limit") limit: Int?
    ): Single<Envelope<List<RemoteUpdateNotification>, RemoteUnreadItemsMeta>>

    @GET("/users/notifications/todos")
    fun getTodoNotifications(
        @Query("page") page: Int?, @Query("limit") limit: Int?
    ): Single<Envelope<List<RemoteTodoNotification>, RemoteUnreadItemsMeta>>

    /**
     * Retrofit URL-encodes both path values before substituting them, because the annotation's
     * encoded flag defaults to false.
     */
    @DELETE("/users/notifications/{resourceType}/{resourceId}")
    fun deleteNotification(
        @Path("resourceType") resourceType: String,
        @Path("resourceId") resourceId: String
    ): Completable
}
