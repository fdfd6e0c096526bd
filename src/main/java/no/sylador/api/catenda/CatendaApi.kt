/*
 * Declares a single Retrofit call that fetches one page of Catenda models for a project as
 * RemoteCatendaProject items with Catenda pagination meta. It passes API-Key and Authorization
 * explicitly. page is a non-null Int, so it is always sent.
 */
package no.sylador.api.catenda

import io.reactivex.Single
import no.sylador.domain.data.remote.endpoint.catenda.model.RemoteCatendaPaginationMeta
import no.sylador.domain.data.remote.endpoint.catenda.model.RemoteCatendaProject
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface CatendaApi {

    @Headers("ExcludeAuthInterceptor: YesPlease")
    @GET("/projects/{projectId}/catenda/models")
    fun listCatendaModels(
        @Header("API-Key") apiKey: String,
        @Header("Authorization") authorizationHeader: String,
        @Path(value = "projectId") projectId: String,
        @Query("page") page: Int,
    ): Single<Envelope<List<RemoteCatendaProject>, RemoteCatendaPaginationMeta>>

}
