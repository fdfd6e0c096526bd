/*
 * Retrofit interface that declares project HTTP calls as RxJava 2 types: Observable or Single for
 * envelopes, Maybe for one project, and Completable where only success matters. Each body is
 * wrapped in Envelope, whose second type argument names the meta class parsed with the payload.
 * Paths start with a slash, so Retrofit resolves them from the host root of the base URL.
 */
package no.sylador.domain.data.remote.endpoint.projects

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteProjectGroupsPaginationMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteProjectMeta
import no.sylador.domain.data.remote.endpoint.projects.model.RemoteDemoProjectInvitation
import no.sylador.domain.data.remote.endpoint.projects.model.RemoteInvitedProject
import no.sylador.domain.data.remote.endpoint.projects.model.RemoteNearbyProject
import no.sylador.domain.data.remote.endpoint.projects.model.RemoteOfflineProjectsMeta
import no.sylador.domain.data.remote.endpoint.projects.model.RemoteProject
import no.sylador.domain.data.remote.endpoint.projects.model.RemoteProjectGroupNode

import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ProjectsApi {
  /**
   * page and limit are nullable. Retrofit drops a null query parameter, so passing null leaves it
   * out of the URL.
   */
  @GET("/projects/offlineAvailable")
  fun getOfflineAvailableProjects(@Query("page") page: Int?,
                                  @Query("limit") limit: Int?): Observable<Envelope<List<RemoteProject>, RemoteOfflineProjectsMeta>>

  @GET("/invitedProjects")
  fun getInvitedProjects(): Observable<Envelope<List<RemoteInvitedProject>, RemoteEmptyMeta>>

  /**
   * These calls use the {uuid} placeholder and others use {projectId}. Each Path name must match
   * its template placeholder, or Retrofit rejects the method.
   */
  @PATCH("/projects/{uuid}/watch")
  fun watchProject(@Path("uuid") projectId: String): io.reactivex.Completable

  @PATCH("/projects/{uuid}/unwatch")
  fun unwatchProject(@Path("uuid") projectId: String): io.reactivex.Completable

  @PATCH("/projects/{projectId}/offlineAvailable/add")
  fun addOfflineAvailable(@Path("projectId") projectId: String): io.reactivex.Completable

  @PATCH("/projects/{projectId}/offlineAvailable/remove")
  fun removeOfflineAvailable(@Path("projectId") projectId: String): io.reactivex.Completable

  @GET("/projects/{uuid}")
  fun getProject(@Path("uuid") id: String): Maybe<Envelope<RemoteProject, RemoteProjectMeta>>

  /**
   * Join and leave are keyed by user id, not project id, and each returns a
   * RemoteDemoProjectInvitation in the envelope.
   */
  @PATCH("/users/{userId}/demoProjects/join")
  fun joinDemoProject(@Path("userId") userId: String): Single<Envelope<RemoteDemoProjectInvitation, RemoteEmptyMeta>>

  @PATCH("/users/{userId}/demoProjects/leave")
  fun leaveDemoProject(@Path("userId") userId: String): Single<Envelope<RemoteDemoProjectInvitation, RemoteEmptyMeta>>

  /**
   * All three query values are non-null primitives, so every request carries lat, lng and limit.
   */
  @GET("/geofencing/regions")
  fun getGeofencingRegions(@Query("lat") lat: Double,
                           @Query("lng") lng: Double,
                           @Query("limit") limit: Int): Single<Envelope<List<RemoteNearbyProject>, RemoteEmptyMeta>>

  /**
   * Geofencing watching is toggled with POST, while the watch and offline-availability calls use
   * PATCH.
   */
  @POST("/projects/{projectId}/geofencing/watching/enable")
  fun enableGeofencingWatching(@Path("projectId") projectId: String): io.reactivex.Completable

  @POST("/projects/{projectId}/geofencing/watching/disable")
  fun disableGeofencingWatching(@Path("projectId") projectId: String): io.reactivex.Completable

  /**
   * Every filter is a required query parameter, and Booleans go out as true or false text. The
   * Kotlin name sortByLastUpdated maps to the key sortByLastUpdate, and paging data returns in
   * RemoteProjectGroupsPaginationMeta.
   */
  @GET("/projectsGroups/{parentGroupId}")
  fun getProjectGroups(@Path("parentGroupId") groupId: String,
                       @Query("grouped") grouped: Boolean,
                       @Query("watched") watched: Boolean,
                       @Query("hideFinished") hideFinished: Boolean,
                       @Query("sortByLastUpdate") sortByLastUpdated: Boolean,
                       @Query("search") search: String,
                       @Query("page") page: Int,
                       @Query("limit") limit: Int): Single<Envelope<List<RemoteProjectGroupNode>, RemoteProjectGroupsPaginationMeta>>

  /**
   * Carries only the project id in the path and declares no request body.
   */
  @PATCH("/projects/{uuid}/hseRules")
  fun updateHseRules(@Path("uuid") projectId: String): io.reactivex.Completable
}
