/*
 * Declares the favorites endpoints for Retrofit. Each favorite and unfavorite pair uses the same
 * path, with POST to add and DELETE to remove. These return a Completable that only signals
 * success or error. getFavorites returns a Single holding an envelope with a page of favorites
 * plus pagination meta.
 */
package no.sylador.domain.data.remote.endpoint.favorites

import io.reactivex.Completable
import io.reactivex.Single

import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemotePaginationMeta

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FavoriteApi {
    /**
     * Retrofit resolves a path with a leading slash against the host root, so any path part of the
     * base URL is dropped for every call here.
     */
    @POST("/favorites/projects/{projectId}")
    fun favoriteProject(@Path("projectId") projectId: String): Completable

    @DELETE("/favorites/documents/{documentKey}")
    fun unfavoriteDocument(@Path("documentKey") documentKey: String): Completable

    @POST("/favorites/documents/{documentKey}")
    fun favoriteDocument(@Path("documentKey") documentKey: String): Completable

    @POST("/favorites/checklists/{checklistId}")
    fun favoriteChecklist(@Path("checklistId") checklistId: String): Completable

    @DELETE("/favorites/checklists/{checklistId}")
    fun unfavoriteChecklist(@Path("checklistId") checklistId: String): Completable

    @POST("/favorites/issues/{issueId}")
    fun favoriteIssue(@Path("issueId") issueId: String): Completable

    @DELETE("/favorites/issues/{issueId}")
    fun unfavoriteIssue(@Path("issueId") issueId: String): Completable

    @DELETE("/favorites/projects/{projectId}")
    fun unfavoriteProject(@Path("projectId") projectId: String): Completable

    /**
     * Retrofit leaves out any null query argument, so all filters are optional. Each item in types
     * is sent as its own types[] parameter, for example types[]=a&types[]=b.
     */
    @GET("/favorites")
    fun getFavorites(@Query("page") page: Int?,
                     @Query("limit")limit: Int? ,
                     @Query("search") search: String?,
                     @Query("types[]") types: List<String>?
    ): Single<Envelope<List<RemoteFavoriteModel>, RemotePaginationMeta>>
}
