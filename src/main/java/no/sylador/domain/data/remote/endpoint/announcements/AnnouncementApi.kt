/*
 * Retrofit endpoints for fetching active announcements and for recording that one was viewed.
 */
package no.sylador.domain.data.remote.endpoint.announcements

import io.reactivex.Completable
import io.reactivex.Single

import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AnnouncementApi {

    /**
     * Kotlin callers that omit platform send android in the query.
     */
    @GET("/announcements/active")
    fun getAnnouncements(@Query("platform") platform: String = "android"): Single<Envelope<List<RemoteAnnouncement>, RemoteEmptyMeta>>

    /**
     * Completable carries no body: it completes on a 2xx reply and errors otherwise.
     */
    @POST("/announcements/{announcementId}/views")
    fun recordView(@Path("announcementId") announcementId: String): Completable
}
