/*
 * Declares the Retrofit endpoints for geofencing: reading a project's region configuration,
 * reporting entry to and exit from a region with a date body, and finding the regions nearest a
 * coordinate. Each call is an RxJava type that runs only when subscribed.
 */
package no.sylador.remote.geofencing

import io.reactivex.Completable
import io.reactivex.Single

import no.sylador.domain.data.remote.endpoint.geofencing.model.RemoteGeofencingDate
import no.sylador.domain.data.remote.endpoint.geofencing.model.RemoteGeofencingNearestProjectModel
import no.sylador.domain.data.remote.endpoint.geofencing.model.RemoteGeofencingRegion
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface GeofencingApi {

    @GET("/projects/{projectId}/geofencing/configuration")
    fun getGeofencingConfiguration(@Path("projectId") projectId: String)
            : Single<Envelope<RemoteGeofencingRegion, RemoteEmptyMeta>>

    /**
     * Enter and exit share one body type and differ only in the last path segment, and the
     * Completable errors on a non-2xx reply.
     */
    @POST("/projects/{projectId}/geofencing/regions/enter")
    fun enterRegion(@Path("projectId") projectId: String,
                    @Body enterDateTime: RemoteGeofencingDate)
            : Completable

    @POST("/projects/{projectId}/geofencing/regions/exit")
    fun exitRegion(@Path("projectId") projectId: String,
                   @Body exitDateTime: RemoteGeofencingDate)
            : Completable

    /**
     * All three query values are non-null, so every request carries lat, lng and limit.
     */
    @GET("/geofencing/regions")
    fun getNearestRegions(@Query("lat") lat: Double,
                          @Query("lng") lng: Double,
                          @Query("limit") limit: Int
    ): Single<Envelope<List<RemoteGeofencingNearestProjectModel>, RemoteEmptyMeta>>
}
