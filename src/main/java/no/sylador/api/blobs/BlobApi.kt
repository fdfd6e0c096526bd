/*
 * Declares the Retrofit endpoints for creating and updating blob records through /blobs and for
 * uploading raw blob bytes. Creation is a POST to one path, with one method per metadata type.
 * Updating patches a blob by its id. Each of these returns a Single of an Envelope holding the
 * response. Bytes go through uploadBlobToUrl, a PUT to a URL and headers supplied by the caller,
 * which returns no body.
 */
package no.sylador.api.blobs

import io.reactivex.Completable
import io.reactivex.Single
import no.sylador.domain.data.remote.endpoint.blobs.meta.RemoteDocumentBlobMeta
import no.sylador.domain.data.remote.endpoint.blobs.meta.RemoteDocumentRevisionBlobMeta
import no.sylador.domain.data.remote.endpoint.blobs.meta.RemoteIssueEntryMultiImageBlobMeta
import no.sylador.domain.data.remote.endpoint.blobs.meta.RemoteIssueEntrySnippetBlobMeta
import no.sylador.domain.data.remote.endpoint.blobs.meta.RemoteIssueImageBlobMeta
import no.sylador.domain.data.remote.endpoint.blobs.meta.RemoteIssueSnippetBlobMeta
import no.sylador.domain.data.remote.endpoint.blobs.model.RemoteBlobMeta
import no.sylador.domain.data.remote.endpoint.blobs.model.RemoteCreateBlobResourceRequest
import no.sylador.domain.data.remote.endpoint.blobs.model.RemoteCreateBlobResourceResponse
import no.sylador.domain.data.remote.endpoint.blobs.model.RemoteUpdateBlobResourceRequest
import no.sylador.domain.data.remote.endpoint.blobs.model.RemoteUpdateBlobResourceResponse
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * Provides methods for creating and updating BLOBs (Binary Large Objects)
 */
interface BlobApi {

    /**
     * Retrofit resolves the url argument against the base URL, so an absolute URL is used
     * unchanged. It adds every entry of headersMap as a request header alongside the static
     * ExcludeAuthInterceptor header. No API-Key or Authorization parameter is taken. The body's
     * media type comes from the RequestBody itself. The Completable completes on a 2xx status and
     * errors with an HttpException otherwise.
     */
    @Headers("ExcludeAuthInterceptor: YesPlease")
    @PUT
    fun uploadBlobToUrl(
        @Url url: String,
        @Body body: RequestBody,
        @HeaderMap headersMap: MutableMap<String, String>
    ): Completable

    /**
     * blobId fills {id} and is URL-encoded by Retrofit. The path begins with a slash, so it
     * resolves against the host root of the base URL and drops any path the base URL carries. Both
     * credentials are passed on each call as explicit headers.
     */
    @Headers("ExcludeAuthInterceptor: YesPlease")
    @PATCH("/blobs/{id}")
    fun updateBlob(
        @Header("API-Key") apiKey: String,
        @Header("Authorization") authorizationHeader: String,
        @Path(value = "id") blobId: String,
        @Body body: RemoteUpdateBlobResourceRequest
    ): Single<Envelope<RemoteUpdateBlobResourceResponse, RemoteEmptyMeta>>

    /**
     * This and the overloads below post to the same /blobs path and differ only in the declared
     * metadata type of the body. Retrofit hands that declared parameter type to the body
     * converter, so each overload fixes the type the metadata is serialized as.
     */
    @Headers("ExcludeAuthInterceptor: YesPlease")
    @POST("/blobs")
    fun createBlob(
        @Header("API-Key") apiKey: String,
        @Header("Authorization") authorizationHeader: String,
        @Body body: RemoteCreateBlobResourceRequest<RemoteBlobMeta>
    ): Single<Envelope<RemoteCreateBlobResourceResponse, RemoteEmptyMeta>>

    @Headers("ExcludeAuthInterceptor: YesPlease")
    @POST("/blobs")
    fun createDocumentBlob(
        @Header("API-Key") apiKey: String,
        @Header("Authorization") authorizationHeader: String,
        @Body body: RemoteCreateBlobResourceRequest<RemoteDocumentBlobMeta>
    ): Single<Envelope<RemoteCreateBlobResourceResponse, RemoteEmptyMeta>>

    @Headers("ExcludeAuthInterceptor: YesPlease")
    @POST("/blobs")
    fun createDocumentRevisionBlob(
        @Header("API-Key") apiKey: String,
        @Header("Authorization") authorizationHeader: String,
        @Body body: RemoteCreateBlobResourceRequest<RemoteDocumentRevisionBlobMeta>
    ): Single<Envelope<RemoteCreateBlobResourceResponse, RemoteEmptyMeta>>

    @Headers("ExcludeAuthInterceptor: YesPlease")
    @POST("/blobs")
    fun createIssueImageBlob(
        @Header("API-Key") apiKey: String,
        @Header("Authorization") authorizationHeader: String,
        @Body body: RemoteCreateBlobResourceRequest<RemoteIssueImageBlobMeta>
    ): Single<Envelope<RemoteCreateBlobResourceResponse, RemoteEmptyMeta>>

    @Headers("ExcludeAuthInterceptor: YesPlease")
    @POST("/blobs")
    fun createIssueSnippetBlob(
        @Header("API-Key") apiKey: String,
        @Header("Authorization") authorizationHeader: String,
        @Body body: RemoteCreateBlobResourceRequest<RemoteIssueSnippetBlobMeta>
    ): Single<Envelope<RemoteCreateBlobResourceResponse, RemoteEmptyMeta>>

    @Headers("ExcludeAuthInterceptor: YesPlease")
    @POST("/blobs")
    fun createIssueEntrySnippetBlob(
        @Header("API-Key") apiKey: String,
        @Header("Authorization") authorizationHeader: String,
        @Body body: RemoteCreateBlobResourceRequest<RemoteIssueEntrySnippetBlobMeta>
    ): Single<Envelope<RemoteCreateBlobResourceResponse, RemoteEmptyMeta>>

    @Headers("ExcludeAuthInterceptor: YesPlease")
    @POST("/blobs")
    fun createIssueEntryMultiImageBlob(
        @Header("API-Key") apiKey: String,
        @Header("Authorization") authorizationHeader: String,
        @Body body: RemoteCreateBlobResourceRequest<RemoteIssueEntryMultiImageBlobMeta>
    ): Single<Envelope<RemoteCreateBlobResourceResponse, RemoteEmptyMeta>>

}
