/*
 * Retrofit interface for the project report endpoints. Each call returns an RxJava type that runs
 * the request when subscribed. Listing yields RemoteReport pages with RemoteReportsMeta, download
 * yields a RemoteReportSas, requesting returns the raw body, and delete only completes or errors.
 */
package no.sylador.domain.data.remote.endpoint.reports

import io.reactivex.Completable
import io.reactivex.Single

import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteReportsMeta
import no.sylador.domain.repository.reports.model.RequestReportRemoteModel

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RemoteReportService {
    /**
     * A null page or limit is left out of the query string by Retrofit. The leading slash resolves
     * against the base URL's host and drops any path in the base URL.
     */
    @GET("/projects/{projectId}/reports")
    fun listReports(
        @Path("projectId") projectId: String,
        @Query("page") page: Int?,
        @Query("limit") pageSize: Int?
    ): Single<Envelope<List<RemoteReport>, RemoteReportsMeta>>

    @GET("/projects/{projectId}/reports/{reportId}/download")
    fun downloadReport(
        @Path("projectId") projectId: String,
        @Path("reportId") reportId: String
    ): Single<Envelope<RemoteReportSas, RemoteEmptyMeta>>

    /**
     * The reportType value is sent as a path segment, so it selects the server route.
     */
    @POST("/projects/{projectId}/reports/{reportType}")
    fun requestReport(
        @Path("projectId") projectId: String,
        @Path("reportType") reportType: String,
        @Body requestReportRemoteModel: RequestReportRemoteModel
    ): Single<ResponseBody>

    /**
     * A Completable carries no value, so any response body is discarded.
     */
    @DELETE("/projects/{projectId}/reports/{reportId}")
    fun deleteReport(
        @Path("projectId") projectId: String,
        @Path("reportId") reportId: String
    ): Completable
}
