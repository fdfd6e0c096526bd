/*
 * Declares the Retrofit endpoints for file handling. These cover deleting a file tied to a
 * resource, streaming printouts of forms and documents, and moving raw bytes to and from absolute
 * URLs. They also report upload status, list a resource's files and request SAS entries. Retrofit
 * builds the implementation, and each call returns an RxJava Single or Completable that sends
 * nothing until it is subscribed.
 */
package no.sylador.remote.files

import io.reactivex.Completable
import io.reactivex.Single

import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileImage
import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileSas
import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileSasRequest
import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileUploadStatusRequest
import no.sylador.domain.data.remote.endpoint.files.model.RemoteResourceImage
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FilesApi {

    @DELETE("/files/{fileKey}")
    fun deleteFile(@Path("fileKey") fileKey: String,
                   @Query("resourceId") resourceId: String,
                   @Query("resourceType") resourceType: String
    ): Completable

    @GET("/projects/{projectId}/forms/{formId}/print")
    @Streaming
    fun printForm(@Path("projectId") projectId: String,
                  @Path("formId") documentId: String
    ): Single<ResponseBody>

    @GET("/functions/project/{projectId}/documents/{documentId}/print")
    @Streaming
    fun printDocument(@Path("projectId") projectId: String,
                      @Path("documentId") documentId: String
    ): Single<ResponseBody>

    @Headers("ExcludeAuthInterceptor: YesPlease")
    @PUT
    fun uploadToUrl(@Url url: String,
                    @Body body: RequestBody,
                    @HeaderMap headersMap: Map<String, String>
    ): Completable

    @Headers("ExcludeAuthInterceptor: YesPlease")
    @GET
    @Streaming
    fun downloadFromUrl(@Url url: String): Single<ResponseBody>

    @PATCH("/files/{fileId}/uploadStatus")
    fun updateUploadStatus(@Path("fileId") fileId: String,
                           @Body uploadStatusRequest: RemoteFileUploadStatusRequest)
            : Completable

    /**
     * Retrofit drops a null radius from the query string, while resourceType, resourceId and
     * centralImageKey are always sent.
     */
    @GET("/files")
    fun getFiles(@Query("resourceType") resourceType: String,
                 @Query("resourceId") resourceId: String,
                 @Query("radius") radius: Int?,
                 @Query("centralImageKey") centralImageKey: String
    ): Single<Envelope<List<RemoteResourceImage>, RemoteEmptyMeta>>

    @GET("/files/{fileKey}/largeSas")
    fun getLargeSas(@Path("fileKey") fileKey: String): Single<Envelope<RemoteFileImage, RemoteEmptyMeta>>

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root used by the other endpoints.
     */
    @POST("files/sas")
    fun createSas(@Body fileSas: RemoteFileSasRequest)
            : Single<Envelope<RemoteFileSas, RemoteEmptyMeta>>
}
